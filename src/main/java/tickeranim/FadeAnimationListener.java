package tickeranim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

import com.evrelix.statusbar.service.ui.ticker.styles.TickerFading;

/**
 * Chains the fading ticker's animations. Kind 0 listens to a fade-in: once the line is fully
 * shown, its fade-out starts (it waits the show duration). Kind 1 listens to a fade-out: the
 * faded line is removed and the next one is shown. A cancelled animation (the ticker destroyed)
 * chains nothing.
 */
public final class FadeAnimationListener extends AnimatorListenerAdapter {

    public final TickerFading ticker;
    public final int kind;
    private boolean cancelled;

    public FadeAnimationListener(TickerFading ticker, int kind) {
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
        if (this.kind == 0) {
            ObjectAnimator fadeOutAnim = this.ticker.getFadeOutAnimator();
            this.ticker.setAnimator(fadeOutAnim);
            fadeOutAnim.start();
        } else {
            this.ticker.removeView(this.ticker.getTextView());
            this.ticker.setFirst(false);
            this.ticker.advance();
        }
    }
}
