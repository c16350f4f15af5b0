@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.flow

import kotlin.coroutines.CoroutineContext

object FlowUtils {
    /** Runs [block] with [value] in [context] without dispatching: kotlinx.coroutines' own. */
    suspend fun withContextUndispatched(context: CoroutineContext, value: Any?, countOrElement: Any?, block: Any): Any? =
        kotlinx.coroutines.flow.internal.withContextUndispatched(
            context, value, countOrElement!!, block as suspend (Any?) -> Any?,
        )
}
