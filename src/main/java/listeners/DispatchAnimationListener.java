/*
 * Bridges the end of a view Animation to a plain Runnable; the start and repeat callbacks do
 * nothing, so repeats never trigger it.
 */
package listeners;

import android.view.animation.Animation;

/** Runs the given runnable (if any) when the animation ends. */
public final class DispatchAnimationListener implements Animation.AnimationListener {
    public final Runnable onEnd;

    public DispatchAnimationListener(Runnable onEnd) {
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // A null onEnd is allowed, and the end callback then does nothing.
        if (onEnd != null) {
            onEnd.run();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
