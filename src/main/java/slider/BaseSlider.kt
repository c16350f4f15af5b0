package slider

import com.google.android.material.tooltip.TooltipDrawable

/**
 * A slider that draws its value labels as tooltip drawables: ViewAnimatorUpdater kind 2 reveals
 * the labels, and the posted androidx.activity.DispatchRunnable kind 6 clears the active thumb.
 * Slider views implement it (invalidate and postInvalidateOnAnimation are View's own).
 */
interface BaseSlider {
    val drawables: List<TooltipDrawable>

    fun setActiveThumbIndex(index: Int)

    fun invalidate()

    fun postInvalidateOnAnimation()
}
