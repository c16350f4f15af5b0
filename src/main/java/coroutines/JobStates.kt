@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutines

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.unboxState as unbox

/** The job states of kotlinx's JobSupport. */
object JobStates {
    /** The state a job is in while its children finish. */
    @JvmField
    val WAITING_CHILDREN: Any = COMPLETING_WAITING_CHILDREN

    /** The plain value of a final state. */
    @JvmStatic
    fun unboxState(state: Any?): Any? = state.unbox()
}
