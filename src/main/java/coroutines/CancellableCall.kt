@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package coroutines

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellableContinuationImpl

/** kotlinx's cancellable continuation, built (resume mode, delegate) as its callers do. */
class CancellableCall(resumeMode: Int, delegate: Continuation<Unit>) :
    CancellableContinuationImpl<Unit>(delegate, resumeMode)
