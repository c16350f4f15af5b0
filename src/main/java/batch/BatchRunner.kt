@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package batch

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataMigrationInitializer
import androidx.datastore.core.InitializerApi
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Runs a DataStore's data migrations against its initializer API (DataStore's own initializer). */
object BatchRunner {
    /** Runs the migrations, with the caller as continuation. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    internal fun run(migrations: List<*>, target: InitializerApi<Any?>, completion: Continuation<*>): Any? {
        val initializer = DataMigrationInitializer.getInitializer(migrations as List<DataMigration<Any?>>)
        return (suspend { initializer(target) })
            .startCoroutineUninterceptedOrReturn(completion as Continuation<Unit>)
    }
}
