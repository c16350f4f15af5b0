@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package results

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted

/** Helpers of hand-written coroutine bodies, handing on to the standard library. */
object CoroutineResults {
    /** Throws the exception of a failed result; any other result passes. */
    @JvmStatic
    fun throwOnFailure(result: Any?) {
        if (result is Result.Failure) {
            throw result.exception
        }
    }

    /** The continuation wrapped by its dispatcher. */
    @JvmStatic
    fun <T> intercepted(continuation: Continuation<T>): Continuation<T> = continuation.intercepted()
}
