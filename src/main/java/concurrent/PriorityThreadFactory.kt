package concurrent

import android.os.StrictMode
import app.tasks.DispatchRunnable
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicLong

/**
 * Makes named threads whose task first sets [priority] (a Process thread priority) and, when
 * given, [threadPolicy] on its thread (app/tasks/DispatchRunnable kind 13).
 */
class PriorityThreadFactory(
    private val namePrefix: String,
    @JvmField val priority: Int,
    @JvmField val threadPolicy: StrictMode.ThreadPolicy?
) : ThreadFactory {
    private val threadCount = AtomicLong()

    override fun newThread(task: Runnable): Thread {
        val thread = Executors.defaultThreadFactory().newThread(DispatchRunnable(task, 13, this))
        thread.name = String.format("%s Thread #%d", namePrefix, threadCount.getAndIncrement())
        return thread
    }
}
