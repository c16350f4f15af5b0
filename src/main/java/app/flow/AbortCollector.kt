/*
 * Stores one collected value in a shared holder, then throws AbortFlowException carrying this
 * collector so the caller can stop the flow after that value.
 */
package app.flow

import kotlin.jvm.internal.Ref

// Stores the received value and stops the collection
class AbortCollector(
    private val holder: Ref.ObjectRef<Any?>,
    private val tag: Int
) : Sink {
    override suspend fun accept(value: Any?) {
        // Both tags do the same thing: store the value, then abort.
        when (tag) {
            0 -> {
                holder.element = value
                throw AbortFlowException(this)
            }
            else -> {
                holder.element = value
                throw AbortFlowException(this)
            }
        }
    }
}
