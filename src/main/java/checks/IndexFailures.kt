/*
 * Throws IndexOutOfBoundsException with the given message; the Nothing return type ends the
 * caller's flow.
 */
package checks

/** Index check failures. */
object IndexFailures {
    @JvmStatic
    fun fail(message: String): Nothing = throw IndexOutOfBoundsException(message)
}
