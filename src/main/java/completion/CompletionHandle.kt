package completion

import concurrent.ScheduledResult

/** Ties a scheduled call to the [future] its outcome completes (DispatchRunnable kind 14). */
class CompletionHandle(@JvmField val future: ScheduledResult<*>)
