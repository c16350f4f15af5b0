package coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The kotlinx dispatchers under the names the compiled code uses. */
object Dispatch {
    @JvmField
    val IO: CoroutineDispatcher = Dispatchers.IO
}
