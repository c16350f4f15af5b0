package coroutine

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

/** A value that a coroutine completes later; [deferred] is the kotlinx deferred behind it. */
class PendingResult {
    @JvmField
    val deferred: CompletableDeferred<Any?> = CompletableDeferred()

    fun isDone(): Boolean = deferred.isCompleted

    /** The completed value; rethrows the failure the value was completed with. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun completedValue(): Any? = deferred.getCompleted()
}
