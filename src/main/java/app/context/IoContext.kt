package app.context

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** The coroutine context for blocking reads of system state (kotlinx's IO dispatcher). */
object IoContext {
    @JvmField
    val runner: CoroutineContext = Dispatchers.IO
}
