package coroutine

/** Receives an error that could not be thrown to a caller. */
fun interface ErrorReceiver {
    fun handleError(error: Throwable)
}
