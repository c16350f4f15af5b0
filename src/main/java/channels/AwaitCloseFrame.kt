@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package channels

import continuations.BaseContinuation
import functions.CloseCallback

/**
 * The suspended state of a hand-written awaitClose: its label, result and close callback. On
 * resumption it re-enters the function through [reenter].
 */
class AwaitCloseFrame(
    completion: BaseContinuation,
    private val reenter: (AwaitCloseFrame) -> Any?,
) : app.coroutines.ContinuationImpl(completion) {
    @JvmField
    var label = 0

    @JvmField
    var result: Any? = null

    @JvmField
    var block: CloseCallback = {}

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Kept in its raw form (a value, or the failure that CoroutineResults.throwOnFailure
        // rethrows).
        this.result = result.value
        label = label or Int.MIN_VALUE
        return reenter(this)
    }
}
