package app.callback;

import app.overlay.SliderIndicator;
import app.overlay.SliderState;

/**
 * Posted by SliderIndicator.show: after the hide delay it slides the action-icon indicator shown
 * at x back off screen. kind 1 is that hide; the target is the SliderIndicator.
 */
public final class DispatchRunnable implements Runnable {
    public final int x;
    public final int kind;
    public final Object target;

    public DispatchRunnable(int x, int kind, Object target) {
        this.x = x;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
            default: {
                SliderIndicator indicator = (SliderIndicator) this.target;
                // A destroyed or already hidden indicator has no view left to slide.
                if (indicator.indicatorView != null) {
                    indicator.animateTo(SliderState.OFF_SCREEN, this.x);
                }
                return;
            }
        }
    }
}
