package tickeranim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import appearance.ResultListener;

import com.evrelix.statusbar.service.ui.ticker.styles.TickerRotating;

/**
 * Chains the rotating ticker's slides. Kind 1 listens to an incoming line: once it rests in the
 * middle it becomes the current line, its exit is scheduled (after the show duration, plus the
 * first-line delay on the first line) and the next line is sent in to arrive as it leaves.
 * Kind 0 listens to an outgoing line: it is removed, and when it was the last line the listener
 * hears that the ticker is done. A cancelled slide (the ticker destroyed) chains nothing.
 */
public final class RotatingAnimationListener extends AnimatorListenerAdapter {

    public final TickerRotating ticker;
    public final int kind;
    private boolean cancelled;

    public RotatingAnimationListener(TickerRotating ticker, int kind) {
        this.ticker = ticker;
        this.kind = kind;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.cancelled) {
            return;
        }
        TickerRotating ticker = this.ticker;
        if (this.kind == 1) {
            ticker.setCurrentTextView(ticker.getNextTextView());
            ticker.setAnimatorCurrent(ticker.getCurrentViewAnimator());
            // The next line waits as long as this one stays, so the two move together.
            ticker.setFirstViewInMiddle(ticker.first);
            ticker.setFirst(false);
            ticker.advance();
            return;
        }
        Object target = ((ObjectAnimator) animation).getTarget();
        if (target instanceof View) {
            ticker.removeView((View) target);
        }
        // The line before the last one leaves as the last one arrives, so only the exit of the
        // current line ends the ticker.
        if (ticker.onFinalView && target == ticker.getCurrentTextView()) {
            ResultListener listener = ticker.getTickerListener();
            if (listener != null) {
                listener.onResult(ticker);
            }
        }
    }
}
