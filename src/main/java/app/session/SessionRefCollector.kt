/*
 * Stores each SessionConfigs emitted by a flow in a shared AtomicReference, replacing the previous
 * value.
 */
package app.session

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector

class SessionRefCollector(
    private val sessionRef: AtomicReference<SessionConfigs>
) : FlowCollector<SessionConfigs> {

    override suspend fun emit(value: SessionConfigs) {
        sessionRef.set(value)
    }
}
