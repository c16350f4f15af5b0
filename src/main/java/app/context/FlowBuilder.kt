@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.context

import kotlin.coroutines.CoroutineContext

object FlowBuilder {
    /** The thread-local elements of [context], counted once for later switches into it. */
    @JvmStatic
    fun threadContextElements(context: CoroutineContext): Any =
        kotlinx.coroutines.internal.threadContextElements(context)
}
