package app.donate

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.billing.BillingManager

/**
 * View model of the donate screen. Prices come from the price cache ("sku_cache_price_<id>" in the
 * billing container's preferences), which the billing code fills when the store answers.
 */
class DonateViewModel(@JvmField val billingRepository: BillingManager) : ViewModel() {

    /** The last known price of [productId], or "" when none has arrived yet. */
    fun getPrice(productId: String): String =
        billingRepository.prefs.getString(priceKey(productId), "") ?: ""

    /** Every new price of [productId] (a blank price is not passed on). */
    fun getSkuDetailsLiveData(productId: String): LiveData<String> =
        PriceLiveData(billingRepository.prefs, priceKey(productId))

    private fun priceKey(productId: String) = "sku_cache_price_$productId"

    private class PriceLiveData(
        private val prefs: SharedPreferences,
        private val key: String
    ) : LiveData<String>(), SharedPreferences.OnSharedPreferenceChangeListener {

        override fun onActive() {
            prefs.registerOnSharedPreferenceChangeListener(this)
            publish()
        }

        override fun onInactive() {
            prefs.unregisterOnSharedPreferenceChangeListener(this)
        }

        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, changedKey: String?) {
            if (changedKey == key) publish()
        }

        private fun publish() {
            val price = prefs.getString(key, null)
            if (!price.isNullOrBlank() && price != value) value = price
        }
    }
}
