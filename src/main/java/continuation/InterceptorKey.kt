package continuation

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/** The context key of the continuation interceptor (the dispatcher). */
object InterceptorKey {
    @JvmField
    val instance: CoroutineContext.Key<ContinuationInterceptor> = ContinuationInterceptor
}
