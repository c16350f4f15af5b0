package cardview

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * A card's background: a rounded rectangle of the card colour. padding is the room kept for the
 * shadow, inset inside the bounds when insetForPadding is set (and more at the corners when
 * insetForRadius is set).
 */
class RoundedBackground(color: ColorStateList, var radius: Float) : Drawable() {
    var padding = 0f
    var insetForPadding = false
    var insetForRadius = true

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply {
        this.color = color.defaultColor
    }
    private val boundsF = RectF()
    private val boundsI = Rect()

    /** Recomputes the drawn rectangle from the given bounds, or the current ones when null. */
    fun updateBounds(newBounds: Rect?) {
        val b = newBounds ?: bounds
        boundsF.set(b.left.toFloat(), b.top.toFloat(), b.right.toFloat(), b.bottom.toFloat())
        boundsI.set(b)
        if (insetForPadding) {
            val vertical = if (insetForRadius) {
                (padding * 1.5f + (1 - ShadowMath.cornerFactor) * radius).toFloat()
            } else {
                padding * 1.5f
            }
            val horizontal = if (insetForRadius) {
                (padding + (1 - ShadowMath.cornerFactor) * radius).toFloat()
            } else {
                padding
            }
            boundsI.inset(Math.ceil(horizontal.toDouble()).toInt(), Math.ceil(vertical.toDouble()).toInt())
            boundsF.set(boundsI)
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updateBounds(bounds)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(boundsF, radius, radius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
