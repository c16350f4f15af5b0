package billing

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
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

/**
 * Handles each purchase the billing client reported (its state, acknowledgement, the purchase
 * event), in a coroutine of its own, as the client's purchases-updated listener does.
 */
internal fun PurchaseRepository.handlePurchases(purchases: List<*>, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) {
    GlobalScope.launch {
        for (purchase in purchases) {
            PurchaseRepository.handlePurchase(this@handlePurchases, purchase as Purchase?)
        }
    }
}
