package jobs

import kotlinx.coroutines.CompletableDeferred

/** A job completed once with a value (a billing call's result). */
open class JobCore {
    @JvmField
    val deferred: CompletableDeferred<Any?> = CompletableDeferred()

    /** Returns false when the job was already complete. */
    fun completeWith(result: Any?): Boolean = deferred.complete(result)
}

/** A job whose value is awaited elsewhere. */
class DeferredJob : JobCore()
