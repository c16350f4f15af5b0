package coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/** Coroutine builders under the names the compiled state machines use. */
object CoroutineBuilders {

    @JvmStatic
    fun newCompletable(): PendingResult = PendingResult()

    /** [context] with [added] in it (the added elements win). */
    @JvmStatic
    fun newContext(context: CoroutineContext, added: CoroutineContext, isNew: Boolean): CoroutineContext =
        context + added

    /** Runs [block] on a new event loop bound to this thread, blocking until it ends. */
    @JvmStatic
    fun runBlockingOn(context: CoroutineContext, block: suspend CoroutineScope.() -> Any?): Any? =
        runBlocking(context, block)
}
