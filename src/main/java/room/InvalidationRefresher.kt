package room

import kotlin.coroutines.Continuation

/** Checks which observed tables changed since the last check (SuspendBlock kind 8). */
interface InvalidationRefresher {
    /** The ids of the changed tables (a Set), with the caller as continuation. */
    fun refresh(completion: Continuation<Any?>): Any?

    companion object {
        @JvmStatic
        fun refresh(refresher: InvalidationRefresher, completion: Continuation<Any?>): Any? =
            refresher.refresh(completion)
    }
}
