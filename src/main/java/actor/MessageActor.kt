package actor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import atomic.AtomicCounter

/**
 * A one-at-a-time message consumer (as DataStore serialises its reads and writes): messages wait
 * in [queue]; [counter] counts the messages not yet handled; a run of SuspendBlock kind 3 in
 * [scope] hands each one to [consumer] until the count drops to zero.
 */
class MessageActor(
    @JvmField val scope: CoroutineScope,
    @JvmField val consumer: Any
) {
    @JvmField
    val queue: Channel<Any?> = Channel(Channel.UNLIMITED)

    @JvmField
    val counter: AtomicCounter = AtomicCounter(0)
}
