package viewcompat

/** A view that a differential-motion fling (mouse wheel, rotary input) moves. */
interface FlingTarget {
    /** Starts a fling at [x] pixels per second; false if nothing moves. */
    fun scrollByFraction(x: Float): Boolean

    /** Pixels moved per unit of the motion axis, negated for the scroll direction. */
    fun getScrollOffset(): Float

    /** Stops the fling in progress. */
    fun requestLayoutUpdate()
}
