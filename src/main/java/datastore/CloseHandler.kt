package datastore

import kotlinx.coroutines.channels.Channel

/**
 * Kind 1: run when a message actor's scope completes (the actor is a kind 2 ComponentHost):
 * tells [onComplete], then closes the actor's [queue] with the same error so no further message
 * is taken.
 */
class CloseHandler(
    @JvmField val onComplete: CompleteCallback,
    @JvmField val kind: Int,
    @JvmField val queue: Channel<*>,
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        onComplete.onComplete(error)
        queue.close(error)
    }
}
