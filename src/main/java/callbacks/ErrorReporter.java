package callbacks;

import android.view.View;
import android.view.ViewGroup;

/**
 * Load callback of a native ad shown in view. When the ad cannot be loaded, the empty ad view is
 * taken out of its parent so it leaves no gap. kind tells the call sites apart; keepAttached keeps
 * the view attached, only hidden.
 */
public final class ErrorReporter {
    public final Object owner;
    public final View view;
    public final int kind;
    public final boolean keepAttached;

    public ErrorReporter(Object owner, View view, int kind, boolean keepAttached) {
        this.owner = owner;
        this.view = view;
        this.kind = kind;
        this.keepAttached = keepAttached;
    }

    public void onAdFailedToLoad(int errorCode) {
        if (keepAttached) {
            view.setVisibility(View.GONE);
            return;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }
}
