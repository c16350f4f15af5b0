/*
 * Shows a tile made of an icon and a label inside a ConstraintLayout. The two child views are
 * looked up once inflation ends and are then driven by small setters. The accent color tints the
 * icon at full strength, and tints the icon's background with the same color at 15% opacity.
 */
package com.evrelix.statusbar.app.ui.home.widgets.tiles

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrelix.statusbar.R

class TileButton(context: Context, attrs: AttributeSet?)
    : ConstraintLayout(context, attrs, 0) {

    /**
     * Both references stay unset until onFinishInflate runs, so any setter called before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var image: AppCompatImageView
    lateinit var title: TextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        image = findViewById(R.id.icon)
        title = findViewById(R.id.text)
    }

    fun setIcon(@DrawableRes iconId: Int) =
        image.setImageResource(iconId)

    fun setText(@StringRes textId: Int) =
        title.setText(textId)

    fun setTextColor(@ColorInt color: Int) =
        title.setTextColor(color)

    /**
     * Takes a color resource ID, unlike setTextColor, which takes a resolved color. Before API 26
     * the background alpha is 38 (0.15 × 255 = 38.25, truncated). From API 26 the float overload
     * receives 0.15 directly, with each channel scaled to 0..1, so red 255 becomes 1.0.
     */
    fun setAccentColor(@ColorRes color: Int) {
        val colorInt = context.getColor(color)
        image.imageTintList = ColorStateList.valueOf(colorInt)
        image.backgroundTintList = ColorStateList.valueOf(colorInt.run {
            val backgroundAlpha = .15f
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Color.argb(backgroundAlpha,
                Color.red(this) / 255f,
                Color.green(this) / 255f,
                Color.blue(this) / 255f
            ) else Color.argb((backgroundAlpha * 255).toInt(),
                Color.red(this),
                Color.green(this),
                Color.blue(this)
            )
        })
    }
}
