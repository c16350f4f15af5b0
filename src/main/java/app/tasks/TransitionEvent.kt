package app.tasks

import java.util.ArrayDeque

/**
 * A task that completes once, with a result, an exception or a cancellation. Listeners queued in
 * [listenerQueue] are handed the task by [flushIfComplete] once it has completed.
 */
open class TransitionEvent {
    private val lock = Any()
    private var complete = false
    private var result: Any? = null
    private var exception: Exception? = null

    @JvmField @Volatile var canceled = false
    @JvmField val listenerQueue: ArrayDeque<ListenerEntry> = ArrayDeque()

    fun isComplete(): Boolean = synchronized(lock) { complete }

    fun getResult(): Any? = synchronized(lock) {
        check(complete) { "Task is not yet complete" }
        if (canceled) throw java.util.concurrent.CancellationException("Task is already canceled.")
        exception?.let { throw RuntimeException(it) }
        result
    }

    fun getException(): Exception? = synchronized(lock) { exception }

    fun setResult(value: Any?) = finish { result = value }

    fun setException(e: Exception) = finish { exception = e }

    fun cancel() = finish { canceled = true }

    /** Hands every queued listener the task, in queue order, once the task is complete. */
    fun flushIfComplete() {
        if (!isComplete()) return
        while (true) {
            val entry = synchronized(listenerQueue) { listenerQueue.poll() } ?: return
            entry.dispatch(this)
        }
    }

    private inline fun finish(set: () -> Unit): Boolean {
        synchronized(lock) {
            if (complete) return false
            complete = true
            set()
        }
        flushIfComplete()
        return true
    }
}
