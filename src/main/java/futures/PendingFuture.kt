package futures

/** A result that completes once: its value, the listeners to run then, and the threads waiting. */
abstract class PendingFuture {
    @Volatile
    @JvmField
    var value: Any? = null

    @Volatile
    @JvmField
    var listeners: FutureListener? = null

    @Volatile
    @JvmField
    var waiters: FutureWaiter? = null
}
