package androidx.activity

/**
 * A runnable waiting for the next frame (DispatchRunnable id 1): it runs at most once, since
 * [runnable] is cleared after it runs.
 */
class PendingRunnable(
    @JvmField var runnable: Runnable?,
)
