/*
 * Immutable description of one text layout request (context, text, size, width, plus fixed
 * word-keeping and ellipsis choices) with value equality and a matching hash.
 */
package app.textlayout

import android.content.Context

class LayoutBuilder internal constructor(
    val context: Context,
    val text: CharSequence,
    val textSize: Float,
    val width: Float,
) {
    /**
     * These are fixed rather than constructor parameters, so every instance holds the same values,
     * yet they still take part in equality.
     */
    val keepFullWords: Boolean = true
    val ellipsis: EllipsisMode =
        EllipsisMode.EVERY_SPLIT_LINE_START_AND_END

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LayoutBuilder) return false

        if (context != other.context) return false
        if (text != other.text) return false
        // compareTo makes NaN equal NaN and 0.0f differ from -0.0f, which agrees with
        // Float.hashCode, so equal builders hash alike.
        if (textSize.compareTo(other.textSize) != 0) return false
        if (width.compareTo(other.width) != 0) return false
        if (keepFullWords != other.keepFullWords) return false
        if (ellipsis != other.ellipsis) return false

        return true
    }

    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + textSize.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + keepFullWords.hashCode()
        result = 31 * result + ellipsis.hashCode()
        // The last factor stands for the font resource id, which is always 0
        return 31 * result
    }

    override fun toString(): String {
        return "Builder(context=$context, text=$text, textSize=$textSize, width=$width, keepFullWords=$keepFullWords, ellipsis=$ellipsis, fontResId=0)"
    }
}
