package app.coroutine

import coroutine.PendingResult
import kotlinx.coroutines.CoroutineScope

/** Runs [body] in the scope it is given and completes [result] with its value or failure. */
class DeferredBlock(
    @JvmField val result: PendingResult,
    @JvmField val body: Function2<Any?, Any?, Any?>,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            result.deferred.complete((body as suspend (CoroutineScope) -> Any?).invoke(scope))
        } catch (e: Throwable) {
            result.deferred.completeExceptionally(e)
        }
    }
}
