package app.concurrent

import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit

/** Executor helpers. */
object RankUtils {
    /**
     * Shuts the executor down and waits until its tasks have finished. An interrupt while waiting
     * asks the running tasks to stop, and the thread's interrupt flag is set again once they have.
     */
    @JvmStatic
    fun close(executor: ExecutorService) {
        if (executor.isTerminated) return
        var interrupted = false
        executor.shutdown()
        while (!executor.isTerminated) {
            try {
                executor.awaitTermination(1L, TimeUnit.DAYS)
            } catch (e: InterruptedException) {
                if (!interrupted) {
                    executor.shutdownNow()
                    interrupted = true
                }
            }
        }
        if (interrupted) Thread.currentThread().interrupt()
    }
}
