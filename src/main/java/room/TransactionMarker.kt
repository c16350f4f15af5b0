@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package room

import kotlin.coroutines.CoroutineContext

/** The key of Room's transaction element: a context holds it while a Room transaction runs. */
object TransactionMarker {
    @JvmField
    val KEY: CoroutineContext.Key<*> = androidx.room.TransactionElement.Key
}
