package app.sync.semaphore

object SemaphoreSupport {
    /** Waiters per queue segment; the system property kotlinx.coroutines reads, 16 by default. */
    @JvmField
    val segmentSize: Int = System.getProperty("kotlinx.coroutines.semaphore.segmentSize")?.toIntOrNull() ?: 16
}
