package androidx.lifecycle

import coroutine.PendingResult
import kotlinx.coroutines.CoroutineScope

/** Suspend block over a pending result; kind 2 waits for the result and returns it. */
@Suppress("ClassName")
class b_2(@JvmField val pending: PendingResult, completion: Any?, @JvmField val kind: Int) :
    suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = pending.deferred.await()
}
