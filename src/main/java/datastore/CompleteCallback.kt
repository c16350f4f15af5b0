package datastore

/** Told when a message actor's scope completes, with the error it ended with (null when none). */
fun interface CompleteCallback {
    fun onComplete(error: Throwable?)
}
