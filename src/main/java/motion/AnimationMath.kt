package motion

import com.google.android.material.animation.AnimationUtils

/** Interpolation helpers of the sheet animations, handed on to Material's AnimationUtils. */
object AnimationMath {
    /** The int between [start] and [end] at [fraction] (0 gives start, 1 gives end). */
    @JvmStatic
    fun interpolateInt(start: Int, fraction: Float, end: Int): Int = AnimationUtils.lerp(start, end, fraction)
}
