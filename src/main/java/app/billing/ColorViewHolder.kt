package app.billing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

/**
 * The two jobs BillingManager starts on its billing store: kind 0 keeps the store's premium flag
 * in step with the premium flow; any other kind hands each state of the "premium" product to
 * ContinuationStep mode 1, which caches it and releases the ads on a purchase.
 */
class ColorViewHolder(
    val manager: BillingManager,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> manager.premiumState.collect(ContinuationStep(manager, 0))
            else -> {
                @Suppress("UNCHECKED_CAST")
                val states = manager.store.flows["premium"] as Flow<Any?>
                states.collect(ContinuationStep(manager, 1))
            }
        }
    }
}
