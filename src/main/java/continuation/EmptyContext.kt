package continuation

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object EmptyContext {
    /** The coroutine context with no elements. */
    @JvmField
    val instance: CoroutineContext = EmptyCoroutineContext
}
