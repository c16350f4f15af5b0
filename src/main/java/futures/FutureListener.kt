package futures

import java.util.concurrent.Executor

/** A listener of a PendingFuture: its task and executor, linked to the next listener. */
class FutureListener(@JvmField val task: Runnable?, @JvmField val executor: Executor?) {
    @JvmField
    var next: FutureListener? = null
}
