/*
 * Mutable set of dialog options (message, two button labels with their Runnables, three colors and
 * an optional icon) with equals, hashCode and toString over every field.
 */
package app.dialog2

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

class DialogParams {

    @JvmField var text: String? = null
    @JvmField var positiveBtnText: String? = null
    @JvmField var negativeBtnText: String? = null
    @JvmField var positiveBtnRunnable: Runnable? = null
    @JvmField var negativeBtnRunnable: Runnable? = null

    /**
     * Colors are packed ARGB ints, and the default 0 is fully transparent.
     */
    @JvmField @ColorInt var backgroundColor: Int = 0
    @JvmField @ColorInt var textColor: Int = 0
    @JvmField @ColorInt var accentColor: Int = 0

    @JvmField var icon: Drawable? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DialogParams) return false

        if (text != other.text) return false
        if (positiveBtnText != other.positiveBtnText) return false
        if (negativeBtnText != other.negativeBtnText) return false
        // Runnables and the icon compare by their own equals, which for lambdas and a plain
        // Drawable is identity, so params built with separate callbacks are unequal.
        if (positiveBtnRunnable != other.positiveBtnRunnable) return false
        if (negativeBtnRunnable != other.negativeBtnRunnable) return false
        if (backgroundColor != other.backgroundColor) return false
        if (textColor != other.textColor) return false
        if (accentColor != other.accentColor) return false
        if (icon != other.icon) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds in each field with multiplier 31 and 0 for null, matching equals; changing a field
        // changes the hash, so don't mutate an instance that is held as a hash key.
        var result = text?.hashCode() ?: 0
        result = 31 * result + (positiveBtnText?.hashCode() ?: 0)
        result = 31 * result + (negativeBtnText?.hashCode() ?: 0)
        result = 31 * result + (positiveBtnRunnable?.hashCode() ?: 0)
        result = 31 * result + (negativeBtnRunnable?.hashCode() ?: 0)
        result = 31 * result + backgroundColor
        result = 31 * result + textColor
        result = 31 * result + accentColor
        result = 31 * result + (icon?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The text is labelled Params, not DialogParams.
        return "Params(text=$text, positiveBtnText=$positiveBtnText, negativeBtnText=$negativeBtnText, positiveBtnRunnable=$positiveBtnRunnable, negativeBtnRunnable=$negativeBtnRunnable, backgroundColor=$backgroundColor, textColor=$textColor, accentColor=$accentColor, icon=$icon)"
    }

}
