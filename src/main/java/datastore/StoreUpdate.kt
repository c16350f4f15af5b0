package datastore

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred

/**
 * A pending DataStore update: the suspend (T) -> T [transform], the deferred [ack] that gets the
 * new data, the state it was asked against and the caller's context.
 */
class StoreUpdate(
    @JvmField val transform: Any,
    @JvmField val ack: CompletableDeferred<Any?>,
    @JvmField val lastState: StoreState,
    @JvmField val callerContext: CoroutineContext
)
