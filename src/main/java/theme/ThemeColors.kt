package theme

import android.view.View
import appearance.ResultListener

/**
 * One ticker style (H-text, scrolling, fading, rotating) as the ticker view drives it: the style's
 * own view goes into the ticker's text area, the text is handed over with [setTexts], and the
 * style reports through [tickerListener] once every line has been shown.
 */
interface ThemeColors {
    val view: View
    var textColor: Int
    var textSize: Float
    var textSpeedMult: Float
    var textFirstLineDelay: Float
    var textLineShowDuration: Long
    val transitionDuration: Long
    var baseTextLineShowDurationMult: Float
    var tickerListener: ResultListener?

    fun setTexts(texts: CharSequence, animateMinDurationMs: Int)

    fun onDestroy()
}
