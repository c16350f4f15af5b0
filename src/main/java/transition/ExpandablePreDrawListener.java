/*
 * One-shot pre-draw hook that, when the behavior's r field equals the stored state, calls the
 * behavior's v with the target view, the anchor and a flag read from the target.
 */
package transition;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import com.google.android.material.expandable.ExpandableWidget;

public final class ExpandablePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	public final ExpandableBehavior behavior;
	public final int expandedState;
	public final ExpandableWidget target;
	public final View anchor;

	public ExpandablePreDrawListener(ExpandableBehavior behavior, View anchor, int expandedState, ExpandableWidget target) {
		this.behavior = behavior;
		this.anchor = anchor;
		this.expandedState = expandedState;
		this.target = target;
	}

	@Override
	public final boolean onPreDraw() {
		View anchor = this.anchor;
		ViewTreeObserver observer = anchor.getViewTreeObserver();
		// Removing itself first makes it fire only once per registration.
		observer.removeOnPreDrawListener(this);
		ExpandableBehavior behavior = this.behavior;
		int state = behavior.r;
		if (state == this.expandedState) {
			View child = (View) this.target;
			// target must be a FloatingActionButton view as well as an ExpandableWidget, or these
			// casts throw.
			boolean expanded = ((FloatingActionButton) this.target).F.a;
			behavior.v(child, anchor, expanded, false);
		}
		// Returning false cancels the current draw pass.
		return false;
	}
}
