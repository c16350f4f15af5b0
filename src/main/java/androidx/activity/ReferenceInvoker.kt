/*
 * Wraps a function reference so that calling it runs a fixed action, chosen by action, on the
 * bound receiver: 0 and 1 refresh the dispatcher's enabled callbacks, and any other value cancels
 * a task session and closes its connections.
 */
package androidx.activity

import app.coroutine.Assertions
import kotlin.jvm.internal.FunctionReference
import kotlinx.coroutines.Job
import opener.ConnectionOpener
import pool.ConnectionPool
import support.TaskSession

class ReferenceInvoker(
    index: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int,
    val action: Int
) : FunctionReference(
    index,
    receiver,
    owner,
    name,
    signature,
    flags
), () -> Any? {

    override fun invoke(): Any? {
        return when (action) {
            0 -> {
                (receiver as OnBackPressedDispatcher).updateEnabledCallbacks()
                Unit
            }

            1 -> {
                (receiver as OnBackPressedDispatcher).updateEnabledCallbacks()
                Unit
            }

            else -> {
                val supSession = receiver as TaskSession
                val taskScope = supSession.coroutineScope
                val job = taskScope.coroutineContext[Job]
                // Cleanup runs only when the scope has a Job: the job is cancelled first, then
                // session resources, the pool and any opener are closed. Without a Job, an error
                // is signalled and null is returned.
                if (job != null) {
                    job.cancel(null)
                    supSession.clearResources()
                    val conn = supSession.connectionManager
                    (conn.binder as ConnectionPool).close()
                    (conn.handle as ConnectionOpener?)?.close()
                    Unit
                } else {
                    Assertions.signalError(
                        taskScope,
                        "Scope cannot be cancelled because it does not have a job: "
                    )
                    null
                }
            }
        }
    }

}
