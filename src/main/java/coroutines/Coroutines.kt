package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive

/**
 * The kotlinx.coroutines builders under the names the compiled state machines call: a suspending
 * call takes the caller as its continuation and returns the result or COROUTINE_SUSPENDED.
 */
object Coroutines {

    /** Throws the job's cancellation cause when the context's job is no longer active. */
    @JvmStatic
    fun ensureActive(context: CoroutineContext) = context.ensureActive()

    /** A scope over [context] (with a new job when it has none). */
    @JvmStatic
    fun scopeOf(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** kotlinx `async` with the default context and start. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun async(scope: CoroutineScope, block: Any): AsyncResult =
        AsyncResult(scope.async(EmptyCoroutineContext, CoroutineStart.DEFAULT,
            block as suspend CoroutineScope.() -> Any?))

    /** kotlinx `withContext`, called with the caller as continuation. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun withContext(context: CoroutineContext, block: Any, completion: Continuation<*>): Any? {
        val body = block as suspend CoroutineScope.() -> Any?
        return (suspend { kotlinx.coroutines.withContext(context, body) })
            .startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
    }

    /** The deferred of an [async] call. */
    class AsyncResult(@JvmField val deferred: Deferred<Any?>) {
        /** Waits for the value, with the caller as continuation. */
        @Suppress("UNCHECKED_CAST")
        fun await(completion: Continuation<*>): Any? =
            (suspend { deferred.await() }).startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
    }
}
