/*
 * A Sink whose behaviour is picked by tag. Tag 0 forwards values while a PredicateBlock returns
 * true and aborts the collection at the first false. Tag 1 runs an OnEachAction on each value
 * before forwarding it. Any other tag stores the value as a price string in the BillingManager's
 * preferences.
 */
package app.flow

import android.content.SharedPreferences
import app.billing.BillingManager
import app.coroutine.PredicateBlock
import billing.OnEachAction
import billing.ProductDetail

class PriceCacheCollector : Sink {
    private val tag: Int
    private val flow: Any
    private val action: Any

    constructor(flow: Sink, action: OnEachAction) {
        tag = 1
        this.flow = flow
        this.action = action
    }

    /**
     * Any tag is accepted here, and accept casts the fields to the types that tag expects, so
     * mismatched arguments fail with a ClassCastException.
     */
    constructor(action: Any, tag: Int, flow: Any) {
        this.tag = tag
        this.action = action
        this.flow = flow
    }

    override suspend fun accept(value: Any?) {
        when (tag) {
            0 -> {
                // Passes values on while the predicate holds, otherwise stops collection
                val predicate = action as PredicateBlock
                if (predicate.invoke(value) as Boolean) {
                    (flow as Sink).accept(value)
                } else {
                    // Throwing ends the collection, so no later value reaches downstream.
                    throw AbortFlowException(this)
                }
            }
            1 -> {
                // Runs the action on each value before passing it on
                val downstream = flow as Sink
                (action as OnEachAction).invoke(value)
                downstream.accept(value)
            }
            else -> {
                val priceStr = value as String
                val product = (action as ProductDetail).productId
                val prefs: SharedPreferences = (flow as BillingManager).prefs
                // The key is per product: productId "abc" gives "sku_cache_price_abc". A later
                // price for the same product overwrites the earlier one, and apply saves without
                // blocking.
                prefs.edit().putString("sku_cache_price_$product", priceStr).apply()
            }
        }
    }
}
