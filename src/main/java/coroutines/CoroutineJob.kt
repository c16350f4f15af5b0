package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

/** The key of a coroutine's Job in its context. */
object CoroutineJob {
    @JvmField
    val KEY: CoroutineContext.Key<Job> = Job
}
