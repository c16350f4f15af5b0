package runnables

import com.evrelix.statusbar.service.ui.ticker.styles.TickerHText

/**
 * Posted work of the H-text ticker, by [kind]:
 * - 0: show the next line;
 * - 1: give the animated text view the ticker's text size;
 * - 2: the ticker was not laid out yet: hand [texts] with [extra] to setTexts again;
 * - 3: the lines are split: show the first one.
 */
class TickerRunnable @JvmOverloads constructor(
    private val ticker: TickerHText,
    private val kind: Int,
    private val texts: CharSequence? = null,
    private val extra: Int = 0,
) : Runnable {
    override fun run() {
        when (kind) {
            0, 3 -> ticker.showNextText()
            1 -> ticker.hTextView.textSize = ticker.textSize
            2 -> texts?.let { ticker.setTexts(it, extra) }
        }
    }
}
