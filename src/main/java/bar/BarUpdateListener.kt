package bar

import android.animation.ValueAnimator
import com.evrelix.statusbar.service.ui.batterybar.BatteryBarView

/**
 * Update listener of the battery bar's animators. kind 0: the charging animation, whose value (a
 * pixel offset from -margin to margin) is added to the filled width, so the bar's edge swells and
 * shrinks. kind 1: the colour animation, whose value is the bar's new colour.
 */
class BarUpdateListener(val view: BatteryBarView, val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val offset = animation.animatedValue as Int
                // The same width as updateProgressBar gives, plus the offset; never below 0.
                val width = ((view.progress / view.max) * view.shimmer.width).toInt() + offset
                view.progressBar.layoutParams.width = width.coerceAtLeast(0)
                view.progressBar.requestLayout()
            }
            else -> {
                val color = animation.animatedValue as Int
                view.currentColor = color
                view.progressBar.setBackgroundColor(color)
            }
        }
    }
}
