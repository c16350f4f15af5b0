package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope

/**
 * The process-wide coroutine scopes the app launches fire-and-forget work in (kotlinx's
 * GlobalScope, not tied to any screen).
 */
@OptIn(DelicateCoroutinesApi::class)
object MainDispatcher {
    @JvmField
    val main: CoroutineScope = GlobalScope

    @JvmField
    val dispatcher: CoroutineScope = GlobalScope
}
