package app.tasks

import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Runs the tasks given to it one at a time, in order, on [executor]. Each task is wrapped in a
 * [DispatchRunnable] (kind 0) that calls [scheduleNext] when it ends, even when it throws.
 */
class SequentialExecutor(private val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    override fun execute(command: Runnable) {
        tasks.add(DispatchRunnable(command, 0, this))
        if (active == null) {
            scheduleNext()
        }
    }

    /** Hands the next queued task to the executor, or notes that none is running. */
    @Synchronized
    fun scheduleNext() {
        val next = tasks.poll()
        active = next
        if (next != null) {
            executor.execute(next)
        }
    }
}
