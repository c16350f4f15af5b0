/*
 * Pairs an image with a text label in one frame, both found by id after inflation, so no setter
 * may run before onFinishInflate. Appearance calls split between the two: the accent colour tints
 * the image but only chooses black or white for the text, and width and height size the image
 * while the text keeps wrapping its content.
 */
package com.evrelix.statusbar.service.ui.statusbar.widgets.icons

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.style3.AppearanceListener
import com.evrelix.statusbar.R
import j0.b_2

class StatusBarIconWithText(
    context: Context,
    attrs: AttributeSet?
): FrameLayout(context, attrs, 0), AppearanceListener {

    private lateinit var icon: AppCompatImageView
    private lateinit var textView: AppCompatTextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        icon = findViewById(R.id.icon)
        textView = findViewById(R.id.text)
    }

    /**
     * Resolves the resource through the context, including its theme, and passes the result to the
     * Drawable overload.
     */
    fun setIcon(@DrawableRes id: Int) = setIcon(context.getDrawable(id))
    fun setIcon(drawable: Drawable?) {
        icon.setImageDrawable(drawable)
    }

    fun setText(text: CharSequence) {
        textView.text = text
    }

    fun setTextSize(sizePx: Float) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx)
    }

    override fun setAccentColor(color: Int) {
        icon.supportImageTintList = ColorStateList.valueOf(color)
        // Dark text on a light accent, light text on a dark one.
        textView.setTextColor(if (b_2.c(color) > 0.4) Color.BLACK else Color.WHITE)
    }

    fun setTypeface(typeface: Typeface?) {
        textView.typeface = typeface
    }

    override fun setWidth(width: Int) {
        icon.layoutParams.width = width
        textView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun setHeight(height: Int) {
        icon.layoutParams.height = height
    }

}
