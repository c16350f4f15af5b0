package coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** A coroutine started on [context] by [start]; [job] is its kotlinx job once started. */
abstract class AbstractJob(@JvmField val context: CoroutineContext) {
    @JvmField
    var job: Job? = null

    /** Starts [block] in the given mode, with [receiver] as the scope it is given. */
    fun start(mode: StartMode, receiver: Any?, block: suspend (CoroutineScope) -> Unit) {
        job = CoroutineScope(context).launch(start = mode) { block(this) }
    }
}

/** A job that nothing waits on: failures go to the context's exception handler. */
class StandaloneJob(context: CoroutineContext, active: Boolean, kind: Int) : AbstractJob(context)
