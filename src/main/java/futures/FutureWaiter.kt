package futures

/** A thread blocked on a PendingFuture, linked to the next waiter. */
class FutureWaiter {
    @Volatile
    @JvmField
    var thread: Thread? = Thread.currentThread()

    @Volatile
    @JvmField
    var next: FutureWaiter? = null
}
