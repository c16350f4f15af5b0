package tickersupport

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.evrelix.statusbar.service.ui.ticker.TickerView

/**
 * Listens to the ticker view's alpha animator. After a full hide ([hideFully]) that was not
 * cancelled, the ticker stops: its style is destroyed and removed from the text area, and the
 * view's listener hears that the entry is done. A fade-in needs nothing at its end.
 */
class TickerAnimatorListener(private val hideFully: Boolean, private val tickerView: TickerView) :
    AnimatorListenerAdapter() {

    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (cancelled || !hideFully) return
        tickerView.running = false
        val style = tickerView.tickerInterface
        style?.apply {
            tickerListener = null
            onDestroy()
        }
        tickerView.textArea.removeAllViews()
        if (style != null) tickerView.tickerListener?.onResult(style)
    }
}
