/*
 * Finishes an overlay's slide animation by recording where it ended and tearing down a window that
 * ended off screen. MainIndicator.setState and SliderIndicator.animateTo each attach one instance
 * to the ValueAnimator they start. That animator also carries a PositionUpdateListener, which
 * moves the window while it runs. The kind field picks which owner type the two untyped fields
 * hold. The cancel and end callbacks run the same teardown, so any way an animation stops leaves
 * its owner consistent.
 */
package app.overlay;

import android.animation.Animator;
import android.view.View;
import android.view.ViewManager;

import com.evrelix.statusbar.service.ui.indicator.IndicatorView;

public final class IndicatorAnimatorListener implements Animator.AnimatorListener {

    // 0: target is a MainIndicator and argument its new WindowState;
    // otherwise: target is a SliderState and argument the SliderIndicator
    public final int kind;
    public final Object target;
    public final Object argument;

    public IndicatorAnimatorListener(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Android reports a cancelled animator here and then also through onAnimationEnd, so this
        // body runs and the end body runs again right after it. The null and parent checks keep
        // the second pass from removing a window twice.
        int i = this.kind;
        // The getClass() call only forces a NullPointerException when the animator is null; it has
        // no other effect.
        animation.getClass();
        switch (i) {
            case 0: {
                MainIndicator indicator = (MainIndicator) target;
                // The target state is written even on cancel. MainIndicator.setState cancels the
                // old animator and then reads state again, so it sees the end position rather than
                // an ANIMATING value.
                indicator.state = (WindowState) argument;
                if (indicator.state == WindowState.OFF_SCREEN) {
                    View v = indicator.container;
                    ViewManager wm = indicator.windowManager;
                    wm.getClass();
                    // The parent check skips removal when the container was never added or was
                    // already removed, as on the second pass after a cancel.
                    if (v != null && v.getParent() != null) {
                        wm.removeView(v);
                    }
                }
                return;
            }
            default: {
                // Only an off-screen target tears the slider down; an on-screen target leaves the
                // view in place for a later animateTo.
                if ((SliderState) target == SliderState.OFF_SCREEN) {
                    SliderIndicator indicator = (SliderIndicator) argument;
                    View v = indicator.indicatorView;
                    ViewManager wm = indicator.windowManager;
                    wm.getClass();
                    if (v != null && v.getParent() != null) {
                        wm.removeView(v);
                    }
                    // After removal the view is destroyed and the field cleared.
                    // SliderIndicator.show runs only while indicatorView is null, so this is what
                    // lets it build a fresh view next time.
                    IndicatorView indicatorView = indicator.indicatorView;
                    if (indicatorView != null) {
                        indicatorView.onDestroy();
                    }
                    indicator.indicatorView = null;
                }
                return;
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        int i = this.kind;
        animation.getClass();
        switch (i) {
            case 0: {
                MainIndicator indicator = (MainIndicator) target;
                indicator.state = (WindowState) argument;
                if (indicator.state == WindowState.OFF_SCREEN) {
                    View v = indicator.container;
                    ViewManager wm = indicator.windowManager;
                    wm.getClass();
                    if (v != null && v.getParent() != null) {
                        wm.removeView(v);
                    }
                }
                return;
            }
            default: {
                if ((SliderState) target == SliderState.OFF_SCREEN) {
                    SliderIndicator indicator = (SliderIndicator) argument;
                    View v = indicator.indicatorView;
                    ViewManager wm = indicator.windowManager;
                    wm.getClass();
                    if (v != null && v.getParent() != null) {
                        wm.removeView(v);
                    }
                    IndicatorView indicatorView = indicator.indicatorView;
                    if (indicatorView != null) {
                        indicatorView.onDestroy();
                    }
                    indicator.indicatorView = null;
                }
                return;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        // Repeat and start need no action beyond the null check on the animator.
        int i = this.kind;
        animation.getClass();
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        int i = this.kind;
        animation.getClass();
    }
}
