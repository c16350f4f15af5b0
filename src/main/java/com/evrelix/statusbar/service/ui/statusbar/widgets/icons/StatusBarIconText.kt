/*
 * Shows a single text label in the status bar, with setters for its content, pixel size, typeface,
 * colour and top offset. The label is bound in onFinishInflate, so every call needs inflation to
 * have finished first.
 */
package com.evrelix.statusbar.service.ui.statusbar.widgets.icons

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import app.style3.AppearanceListener
import com.evrelix.statusbar.R

class StatusBarIconText(
    context: Context,
    attrs: AttributeSet?
): FrameLayout(context, attrs, 0), AppearanceListener {

    private lateinit var textView: AppCompatTextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        textView = findViewById(R.id.text)
    }

    fun setText(text: CharSequence) {
        textView.text = text
    }

    /**
     * COMPLEX_UNIT_PX means sizePx is used as raw pixels, with no scaling for screen density or
     * the user's font size setting.
     */
    fun setTextSize(sizePx: Float) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx)
    }

    /**
     * Shifts the label down by offsetPx through its top margin; the cast throws if the parent's
     * params carry no margins.
     */
    fun setVerticalOffset(offsetPx: Int) {
        (textView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = offsetPx
    }

    override fun setAccentColor(color: Int) {
        textView.setTextColor(color)
    }

    fun setTypeface(typeface: Typeface?) {
        textView.typeface = typeface
    }

    // The text always wraps its content, whatever width is requested.
    override fun setWidth(width: Int) {
        textView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun setHeight(height: Int) {
    }

}
