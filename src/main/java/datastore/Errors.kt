package datastore

/** Raises an unrecoverable error with the given message. */
object Errors {
    @JvmStatic
    fun fail(message: String): Nothing = throw RuntimeException(message)
}
