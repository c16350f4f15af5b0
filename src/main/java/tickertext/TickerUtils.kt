package tickertext

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.billing.override.UiUtils
import app.textlayout.LayoutBuilder
import theme.ThemeColors

/**
 * Text helpers shared by the ticker styles: cutting a notification text into lines that fit the
 * ticker, and how long one line stays on screen.
 */
object TickerUtils {

    /** Reading time per character of a line, before the speed multipliers. */
    private const val MS_PER_CHAR = 60F

    /** A line never stays shorter than this, whatever its length. */
    private const val MIN_LINE_MS = 1000F

    /**
     * Splits [text] into lines as wide as [view] (the whole screen before layout), each cut at a
     * word boundary with an ellipsis where a line continues. A positive [maxLines] keeps only that
     * many lines; zero or less keeps all.
     */
    @JvmStatic
    fun splitText(ticker: ThemeColors, view: View, text: CharSequence, maxLines: Int): Array<CharSequence> {
        val context = view.context
        var width = (view.width - view.paddingLeft - view.paddingRight).toFloat()
        if (width <= 0F) width = context.resources.displayMetrics.widthPixels.toFloat()
        val lines = UiUtils.ellipsizeText(LayoutBuilder(context, text, ticker.textSize, width))
            ?: arrayOf(text)
        return if (maxLines > 0 && lines.size > maxLines) lines.copyOf(maxLines).requireNoNulls() else lines
    }

    /**
     * How long a full line stays on screen: the characters of [textView]'s size that fit the
     * ticker's width, at [MS_PER_CHAR] each, times the ticker's speed and base multipliers.
     */
    @JvmStatic
    fun computeLineShowDuration(ticker: ThemeColors, textView: View): Long {
        val context = textView.context
        var width = ticker.view.width.toFloat()
        if (width <= 0F) width = context.resources.displayMetrics.widthPixels.toFloat()
        val charWidth = if (textView is TextView) {
            textView.paint.measureText("0")
        } else {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, ticker.textSize, context.resources.displayMetrics) / 2F
        }
        val chars = if (charWidth > 0F) width / charWidth else 0F
        val duration = chars * MS_PER_CHAR * ticker.textSpeedMult * ticker.baseTextLineShowDurationMult
        return duration.coerceAtLeast(MIN_LINE_MS).toLong()
    }
}
