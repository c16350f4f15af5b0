package channels

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** On a channel's close, resumes the continuation waiting for it. */
class ResumeOnClose(private val continuation: CancellableContinuation<Unit>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        continuation.resume(Unit)
    }
}
