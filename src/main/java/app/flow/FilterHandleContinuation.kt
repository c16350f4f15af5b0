/*
 * Keeps the suspended state of ContinuationHelper.firstOrNull across a resume: its holder, its
 * AbortCollector, the resumed result and the state label.
 */
package app.flow

import app.coroutines.ContinuationImpl
import app.coroutines.ContinuationHelper
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class FilterHandleContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var holder:    Ref.ObjectRef<Any?>? = null
    var collector: AbortCollector?      = null
    var result:    Any?                 = null
    var label:     Int                  = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the label's high bit before re-entering firstOrNull with this continuation, so it
        // resumes from the stored state.
        this.label = this.label or Int.MIN_VALUE
        return ContinuationHelper.firstOrNull(null, this)
    }
}
