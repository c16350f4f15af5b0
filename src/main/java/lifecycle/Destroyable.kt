package lifecycle

/** A part of the overlay that releases its views, listeners and registrations in onDestroy. */
interface Destroyable {
    fun onDestroy()
}
