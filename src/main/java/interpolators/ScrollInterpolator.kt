package interpolators

import android.animation.TimeInterpolator
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * Pace of the horizontal ticker scroll: starts and ends gently, steady in between. Hands on to
 * the platform's AccelerateDecelerateInterpolator.
 */
class ScrollInterpolator : TimeInterpolator {
    private val interpolator = AccelerateDecelerateInterpolator()

    override fun getInterpolation(input: Float): Float = interpolator.getInterpolation(input)
}
