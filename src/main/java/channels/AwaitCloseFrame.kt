package channels

import app.billing.override.UiUtils
import continuations.BaseContinuation
import functions.CloseCallback

/** The suspended state of UiUtils.awaitClose: its label, result, scope and close callback. */
class AwaitCloseFrame(completion: BaseContinuation) : app.coroutines.ContinuationImpl(completion) {
    @JvmField
    var label = 0

    @JvmField
    var result: Any? = null

    @JvmField
    var scope: ProducerChannel? = null

    @JvmField
    var block: CloseCallback = {}

    override fun invokeSuspend(result: Any): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return UiUtils.awaitClose(scope!!, block, this)
    }
}
