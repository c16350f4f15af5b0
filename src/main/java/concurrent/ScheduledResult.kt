package concurrent

import java.util.concurrent.CompletableFuture

/** The result of a scheduled call: completed with the call's value or with what it threw. */
open class ScheduledResult<V> : CompletableFuture<V>()
