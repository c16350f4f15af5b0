package app.common

import billing.PurchaseRepository
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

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
