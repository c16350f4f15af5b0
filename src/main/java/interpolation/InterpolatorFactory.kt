package interpolation

import android.animation.TimeInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/**
 * The animation curves of the overlay by kind: 1 is the material standard curve (fast out, slow
 * in) used to slide the status bar; any other kind is linear.
 */
class InterpolatorFactory(val kind: Int) : TimeInterpolator {
    private val curve: TimeInterpolator? = if (kind == 1) FastOutSlowInInterpolator() else null

    override fun getInterpolation(input: Float): Float = curve?.getInterpolation(input) ?: input
}
