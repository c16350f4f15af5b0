package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// The suspending calls of kotlinx.coroutines as the compiled state machines of this package make
// them: the caller passes itself as the continuation, and gets the result, or COROUTINE_SUSPENDED
// when the call suspended (the caller is then resumed with the result).

/** The scope's coroutine context. */
internal fun CoroutineScope.context(): CoroutineContext = coroutineContext

/** Collects the flow into collector. */
internal fun Flow<Any?>.collect(collector: FlowCollector<Any?>, completion: Continuation<Any?>): Any? {
    val flow = this
    return (suspend { flow.collect(collector) }).startCoroutineUninterceptedOrReturn(completion)
}

/** Emits value to the collector. */
internal fun FlowCollector<Any?>.emit(value: Any?, completion: Continuation<Any?>): Any? {
    val collector = this
    return (suspend { collector.emit(value) }).startCoroutineUninterceptedOrReturn(completion)
}

/** Waits for the deferred value. */
internal fun CompletableDeferred<Any?>.await(completion: Continuation<Any?>): Any? {
    val deferred = this
    return (suspend { deferred.await() }).startCoroutineUninterceptedOrReturn(completion)
}
