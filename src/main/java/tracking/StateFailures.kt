package tracking

/** Raises a failure for a call made in a state that does not allow it. */
object StateFailures {
    @JvmStatic
    fun raise(message: String): Nothing = throw IllegalStateException(message)
}
