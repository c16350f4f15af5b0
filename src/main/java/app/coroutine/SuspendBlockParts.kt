@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import androidx.datastore.core.DataStore
import androidx.datastore.core.InitializerApi
import androidx.lifecycle.CoroutineLiveData
import androidx.lifecycle.LiveDataScope
import app.session.SessionConfigRepository
import app.session.SessionConfigs
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

// The small types and suspending calls that SuspendBlock's bodies use. As in ContinuationCalls.kt,
// a suspending call takes the caller as its continuation and returns the result, or
// COROUTINE_SUSPENDED when it suspended (the caller is then resumed with the result).

/** The DataStore initializer API that a list of data migrations runs against (kind 0). */
internal typealias BatchTarget = InitializerApi<Any?>

/** A suspend block run against a channel producer: (producer, continuation) -> result (kind 18). */
internal typealias ProducerBlock = Function2<Any?, Any?, Any?>

/** A value read when the block that uses it starts (kind 1). */
class Boxed(@JvmField var value: Any?)

/** A message handed to a [StateReducer] (kind 2). */
typealias StateEvent = Any

/** Handles the messages of an actor one at a time (kind 2: the actor's consumer). */
interface StateReducer {
    /** Handles one message, with the caller as continuation. */
    fun reduce(event: StateEvent, completion: Continuation<Any?>): Any?

    companion object {
        @JvmStatic
        fun reduce(reducer: StateReducer, event: StateEvent, completion: Continuation<Any?>): Any? =
            reducer.reduce(event, completion)
    }
}

/** Emits every collected item into a liveData { } block's scope (kind 5; kind 1 is the only one). */
class ScopeCollector(@JvmField val kind: Int, @JvmField val scope: LiveDataScope<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        scope.emit(value)
    }
}

/** The scope's coroutine context. */
internal fun CoroutineScope.taskContext(): CoroutineContext = coroutineContext

/** Receives the next element of the channel. */
internal fun ReceiveChannel<Any?>.receive(completion: Continuation<Any?>): Any? {
    val channel = this
    return (suspend { channel.receive() }).startCoroutineUninterceptedOrReturn(completion)
}

/** Sends element to the channel. */
internal fun SendChannel<Any?>.send(element: Any?, completion: Continuation<Any?>): Any? {
    val channel = this
    return (suspend { channel.send(element) }).startCoroutineUninterceptedOrReturn(completion)
}

/** Detaches the LiveData's current source (a liveData { } block's emit does this first). */
internal fun CoroutineLiveData<*>.clearSource(completion: Continuation<Any?>): Any? {
    val liveData = this
    return (suspend { liveData.clearSource() }).startCoroutineUninterceptedOrReturn(completion)
}

/** Applies transform, a suspend (T) -> T block, to the store's data. */
@Suppress("UNCHECKED_CAST")
internal fun DataStore<*>.updateData(transform: Any, completion: Continuation<Any?>): Any? {
    val store = this as DataStore<Any?>
    val block = transform as suspend (Any?) -> Any?
    return (suspend { store.updateData(block) }).startCoroutineUninterceptedOrReturn(completion)
}

/** Stores freshly fetched session configs in the cache. */
internal fun SessionConfigRepository.store(configs: SessionConfigs, completion: Continuation<Any?>): Any? {
    val cache = this
    return (suspend { cache.updateConfigValues(configs) }).startCoroutineUninterceptedOrReturn(completion)
}

/** Applies transform, a suspend (T) -> T block, to the store's data (the name the sessions code calls). */
internal fun DataStore<*>.update(transform: Any, completion: Continuation<Any?>): Any? =
    updateData(transform, completion)
