package maths

/** Linear interpolation. */
object Interpolation {
    /** (to - from) * factor + base; with base = from, the point factor of the way from from to to. */
    @JvmStatic
    fun interpolate(to: Float, from: Float, factor: Float, base: Float): Float = (to - from) * factor + base
}
