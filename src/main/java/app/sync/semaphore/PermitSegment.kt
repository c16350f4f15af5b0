@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.sync.semaphore

import java.util.concurrent.atomic.AtomicReferenceArray
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.Segment

/** One segment of a semaphore's queue of waiting acquirers (kotlinx.coroutines' segment list). */
class PermitSegment(id: Long, prev: PermitSegment?, pointers: Int) : Segment<PermitSegment>(id, prev, pointers) {
    @JvmField
    val acquirers = AtomicReferenceArray<Any?>(SemaphoreSupport.segmentSize)

    override val numberOfSlots: Int get() = SemaphoreSupport.segmentSize

    /** A waiter of this slot was cancelled: the slot is marked and the segment told. */
    override fun onCancellation(index: Int, cause: Throwable?, context: CoroutineContext) {
        acquirers.set(index, CANCELLED)
        onSlotCleaned()
    }

    private companion object {
        val CANCELLED = Any()
    }
}
