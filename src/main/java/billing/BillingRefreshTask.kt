package billing

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The billing job the hub classes launch: kind 0 once the client is set up (MultiTypeHolder),
 * kind 2 after a purchase flow that brought no purchases (ObjectHolder). Both ask the client again
 * for the products' details and the app's purchases.
 */
class BillingRefreshTask(
    val repository: PurchaseRepository,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        repository.refresh()
    }
}
