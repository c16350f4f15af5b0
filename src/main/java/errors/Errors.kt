/*
 * Throws an IllegalStateException with the message, so callers never continue.
 */
package errors

object Errors {
    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}
