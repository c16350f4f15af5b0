/*
 * Wraps one tinted image in a frame so the status bar can drive it through the AppearanceListener
 * calls. The child image is found by id once the layout is inflated, and every later call
 * (drawable, tint, width or height) goes to that child, so none of them may run before
 * onFinishInflate.
 */
package com.evrelix.statusbar.service.ui.statusbar.widgets.icons

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import app.style3.AppearanceListener
import com.evrelix.statusbar.R

class StatusBarIcon(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0), AppearanceListener {

    /**
     * Assigned in onFinishInflate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var icon: AppCompatImageView

    override fun onFinishInflate() {
        super.onFinishInflate()
        icon = findViewById(R.id.icon)
    }

    /**
     * Resolves the resource through the context, including its theme, and hands the result to the
     * Drawable overload.
     */
    fun setIcon(@DrawableRes id: Int) = setIcon(context.getDrawable(id))

    fun setIcon(drawable: Drawable?) {
        icon.setImageDrawable(drawable)
    }

    override fun setAccentColor(color: Int) {
        icon.supportImageTintList = ColorStateList.valueOf(color)
    }

    override fun setWidth(width: Int) {
        icon.layoutParams.width = width
    }

    override fun setHeight(height: Int) {
        icon.layoutParams.height = height
    }

}
