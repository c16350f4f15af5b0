package jobs

import common.CallResult
import kotlinx.coroutines.CompletableDeferred

/** A job completed once with a [CallResult]: its value, or its failure. */
open class JobCore {
    @JvmField
    val deferred: CompletableDeferred<Any?> = CompletableDeferred()

    /** Returns false when the job was already complete. */
    fun completeWith(result: CallResult): Boolean {
        val failure = result.exception
        return if (failure != null) deferred.completeExceptionally(failure) else deferred.complete(result.value)
    }
}

/** A job whose value is awaited elsewhere. */
class DeferredJob : JobCore()
