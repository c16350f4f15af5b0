package coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The shared dispatchers. */
object DispatcherPool {
    @JvmField
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
}
