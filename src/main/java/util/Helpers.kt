package util

/** Checks of the compiled code. */
object Helpers {
    /** Throws IllegalArgumentException with [message] when [condition] does not hold. */
    @JvmStatic
    fun check(message: String, condition: Boolean) {
        if (!condition) throw IllegalArgumentException(message)
    }
}
