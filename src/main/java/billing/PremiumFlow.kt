package billing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The premium flag as a flow: true while the premium product's state is PURCHASED or
 * PURCHASED_AND_ACKNOWLEDGED, false for any other state. Only a purchase the billing client
 * reports can make it true.
 */
class PremiumFlow(
    val upstream: Flow<PurchaseState>,
    val repository: PurchaseRepository,
    val kind: Int,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { state ->
            collector.emit(state == PurchaseState.PURCHASED || state == PurchaseState.PURCHASED_AND_ACKNOWLEDGED)
        }
    }
}
