package datastore

import app.status.ui.ComponentHost
import kotlinx.coroutines.channels.Channel

/**
 * Kind 1: run when a message actor's scope completes (the actor is a kind 2 [ComponentHost], its
 * queue in tertiary): tells [onComplete], then closes the queue with the same error so no
 * further message is taken.
 */
class CloseHandler(
    @JvmField val onComplete: CompleteCallback,
    @JvmField val kind: Int,
    @JvmField val actor: ComponentHost,
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        onComplete.onComplete(error)
        @Suppress("UNCHECKED_CAST")
        (actor.tertiary as Channel<Any?>).close(error)
    }
}
