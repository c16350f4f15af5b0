package coroutines

import scheduler.CoroutineScopeType

/** Obfuscated access to kotlinx's Dispatchers: scopeType is the default (CPU) dispatcher. */
object Dispatchers {
    @JvmField
    val scopeType = CoroutineScopeType(kotlinx.coroutines.Dispatchers.Default)
}
