package datastore

/** Handles one message taken from a message actor's queue. */
fun interface MessageConsumer {
    suspend fun consume(message: Any?)
}
