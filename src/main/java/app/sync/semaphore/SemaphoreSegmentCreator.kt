package app.sync.semaphore

// Creates the segment numbered id that follows prev.
object SemaphoreSegmentCreator : Function2<Long, PermitSegment?, PermitSegment> {
    /**
     * Holds no state, so this single object can serve every caller.
     */
    override fun invoke(id: Long, prev: PermitSegment?): PermitSegment {
        // Reading the field makes sure SemaphoreSupport is initialized first.
        SemaphoreSupport.segmentSize
        return PermitSegment(id, prev, 0)
    }
}
