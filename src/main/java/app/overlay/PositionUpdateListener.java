package app.overlay;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.WindowManager;

import lifecycle.Destroyable;

/**
 * Slides an overlay window vertically by writing each animated Integer into its y and pushing the
 * new layout to the window manager.
 */
public final class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    // 0 for a MainIndicator owner, anything else for a SliderIndicator owner
    public final int kind;
    public final Destroyable owner;
    public final ValueAnimator animator;

    public PositionUpdateListener(Destroyable owner, ValueAnimator animator, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.animator = animator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // kind selects the owner cast. A kind that does not match the owner's class throws
        // ClassCastException.
        switch (this.kind) {
            case 0: {
                MainIndicator indicator = (MainIndicator) this.owner;
                animation.getClass();
                View container = indicator.container;
                // onDestroy nulls the view, so stop the animation instead of updating a window
                // that no longer exists. end() still fires onAnimationEnd on the other listeners.
                if (container == null) {
                    this.animator.end();
                    return;
                }
                ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                layoutParams.getClass();
                // The cast relies on the view carrying WindowManager.LayoutParams, which it gets
                // from addView.
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) layoutParams;
                Object value = animation.getAnimatedValue();
                value.getClass();
                params.y = (Integer) value;
                View v = indicator.container;
                v.getClass();
                ViewManager wm = indicator.windowManager;
                wm.getClass();
                // updateViewLayout throws for a view that is not attached, so frames are skipped
                // while the view is detached.
                if (v.getParent() != null) {
                    wm.updateViewLayout(v, params);
                }
                return;
            }
            default: {
                SliderIndicator indicator = (SliderIndicator) this.owner;
                animation.getClass();
                View v = indicator.indicatorView;
                if (v == null) {
                    this.animator.end();
                    return;
                }
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.getClass();
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) layoutParams;
                Object value = animation.getAnimatedValue();
                value.getClass();
                params.y = (Integer) value;
                View v2 = indicator.indicatorView;
                v2.getClass();
                ViewManager wm = indicator.windowManager;
                wm.getClass();
                if (v2.getParent() != null) {
                    wm.updateViewLayout(v2, params);
                }
                return;
            }
        }
    }
}
