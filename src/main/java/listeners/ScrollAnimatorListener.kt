package listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.evrelix.statusbar.service.ui.ticker.styles.TickerScrollHorizontal

/**
 * Listens to the horizontal ticker's scroll animator ([kind] 1): once the scroll has reached
 * the end of the text, the line stays for the ticker's wait delay before the end runnable
 * reports the ticker done. A cancelled scroll (the ticker destroyed) reports nothing.
 */
class ScrollAnimatorListener(private val ticker: TickerScrollHorizontal, private val kind: Int) :
    AnimatorListenerAdapter() {

    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (cancelled || kind != 1) return
        ticker.endDelayHandler.postDelayed(ticker.endRunnable, ticker.waitDelay)
    }
}
