package billing

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.activity.DispatchRunnable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.billing.MultiPurposeHolder
import app.billing.override.d_2
import app.billing.override.i_2
import app.billing.override.BillingResult
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import request.ProductListRequest
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The app's wrapper of the Play Billing client: one purchase-state flow and one product-details
 * flow per product, the connection (with growing retry delays) and the handling of purchases.
 * Nothing here grants premium by itself: a product counts as bought only when the billing client
 * reports a purchase of it.
 */
class PurchaseRepository(
    context: Context,
    val products: List<ProductDetail>,
    val donationSkus: Set<String>,
) : DefaultLifecycleObserver {

    /** Last premium flag seen on the premium flow (set by BillingManager's collector). */
    @JvmField
    var isPremium = false

    /** Delay before the next connection attempt; reset to 1000 ms on a successful setup. */
    @JvmField
    var retryDelayMs = RETRY_DELAY_MS

    /** Purchase state of each product id, UNKNOWN until the first query. */
    @JvmField
    val flows: Map<String, MutableStateFlow<PurchaseState>> =
        products.associate { it.productId to MutableStateFlow(PurchaseState.UNKNOWN) }

    /** Product details of each product id, null until the billing client has returned them. */
    @JvmField
    val productDetails: Map<String, MutableStateFlow<i_2?>> =
        products.associate { it.productId to MutableStateFlow<i_2?>(null) }

    /** The product ids of each purchase the billing client reports as bought. */
    @JvmField
    val purchaseUpdateEvent = MutableSharedFlow<String>(extraBufferCapacity = 8)

    /** The response code of the last purchase flow that failed, null while none has. */
    @JvmField
    val purchaseErrors = MutableStateFlow<Int?>(null)

    private val purchasesUpdatedListener = PurchasesUpdatedListener { result, purchases ->
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            if (purchases != null) {
                GlobalScope.launch {
                    for (purchase in purchases) {
                        handlePurchase(this@PurchaseRepository, purchase)
                    }
                }
            }
        } else {
            Log.d(TAG, "onPurchasesUpdated: ${result.responseCode} ${result.debugMessage}")
            purchaseErrors.value = result.responseCode
        }
    }

    @JvmField
    val client: BillingClient = BillingClient.newBuilder(context.applicationContext)
        .setListener(purchasesUpdatedListener)
        .enablePendingPurchases()
        .build()

    /** The connection listener handed to the client (see DispatchRunnable, id 9). */
    @JvmField
    val params: BillingClientStateListener = object : BillingClientStateListener {
        override fun onBillingSetupFinished(result: BillingResult) {
            Log.d(TAG, "onBillingSetupFinished: ${result.responseCode} ${result.debugMessage}")
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                retryDelayMs = RETRY_DELAY_MS
                GlobalScope.launch { refresh() }
            } else {
                scheduleReconnect(this@PurchaseRepository)
            }
        }

        override fun onBillingServiceDisconnected() {
            Log.d(TAG, "onBillingServiceDisconnected")
            scheduleReconnect(this@PurchaseRepository)
        }
    }

    /** The display price of productId, each time the billing client returns its details. */
    fun observe(productId: String): Flow<String> =
        productDetails.getValue(productId).filterNotNull().map { it.a()?.formattedPrice }.filterNotNull()

    override fun onCreate(owner: LifecycleOwner) {
        if (!client.isReady) {
            DispatchRunnable(9, this).run()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        if (client.isReady) {
            GlobalScope.launch { refresh() }
        }
    }

    /**
     * Asks the client for the products' details (their prices reach [observe]), then for the
     * app's purchases: each reported purchase is handled, and every product without one is
     * UNPURCHASED.
     */
    suspend fun refresh() {
        queryProductDetails()
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        val purchases = suspendCoroutine<List<Purchase>?> { continuation ->
            client.queryPurchasesAsync(params) { result, list ->
                continuation.resume(if (result.responseCode == BillingClient.BillingResponseCode.OK) list else null)
            }
        } ?: return
        val bought = HashSet<String>()
        for (purchase in purchases) {
            bought.addAll(purchase.products)
            handlePurchase(this, purchase)
        }
        for ((productId, state) in flows) {
            if (productId !in bought) {
                state.value = PurchaseState.UNPURCHASED
            }
        }
    }

    /** Fills [productDetails] with what the client returns for each product. */
    private suspend fun queryProductDetails() {
        val productList = products.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it.productId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
        val list = suspendCoroutine<List<ProductDetails>> { continuation ->
            client.queryProductDetailsAsync(params) { result, details ->
                continuation.resume(if (result.responseCode == BillingClient.BillingResponseCode.OK) details else emptyList())
            }
        }
        for (details in list) {
            val offer = details.oneTimePurchaseOfferDetails?.let { i_2.Offer(it.formattedPrice, it.offerToken) }
            productDetails[details.productId]?.value = i_2(details.productId, offer, details)
        }
    }

    /**
     * Opens the client's purchase screen for the products of request (BillingManager.launchPurchase
     * built it: each item holds the product details and the offer token). The outcome comes back
     * through the purchases-updated listener; a launch the client refuses is a purchase error.
     */
    fun launchBillingFlow(activity: Activity, request: ProductListRequest) {
        val items = request.items.map { item ->
            val builder = (item as d_2).builder as MultiPurposeHolder
            val details = builder.first as i_2
            val params = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(details.details as ProductDetails)
            (builder.second as String?)?.let { params.setOfferToken(it) }
            params.build()
        }
        val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(items).build()
        val result = client.launchBillingFlow(activity, flowParams)
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            purchaseErrors.value = result.responseCode
        }
    }

    companion object {
        const val TAG = "m"
        const val RETRY_DELAY_MS = 1000L
        const val MAX_RETRY_DELAY_MS = 15 * 60 * 1000L

        /** Guards the creation of the one instance. */
        @JvmField
        val LOCK = Any()

        @JvmStatic
        @Volatile
        var instance: PurchaseRepository? = null

        /** Reconnects after the current delay, without waiting for it. */
        @JvmStatic
        fun scheduleReconnect(repository: PurchaseRepository) {
            GlobalScope.launch { reconnect(repository) }
        }

        /** Waits the retry delay, doubles it (up to 15 minutes) and starts a new connection. */
        @JvmStatic
        suspend fun reconnect(repository: PurchaseRepository) {
            delay(repository.retryDelayMs)
            repository.retryDelayMs = minOf(repository.retryDelayMs * 2, MAX_RETRY_DELAY_MS)
            DispatchRunnable(9, repository).run()
        }

        /**
         * Sets the state of each product of purchase: PENDING, PURCHASED (then acknowledged) or
         * PURCHASED_AND_ACKNOWLEDGED, and reports the products of a new purchase.
         */
        @JvmStatic
        suspend fun handlePurchase(repository: PurchaseRepository, purchase: Purchase?) {
            if (purchase == null) {
                return
            }
            val state = when (purchase.purchaseState) {
                Purchase.PurchaseState.PURCHASED ->
                    if (purchase.isAcknowledged) PurchaseState.PURCHASED_AND_ACKNOWLEDGED else PurchaseState.PURCHASED
                Purchase.PurchaseState.PENDING -> PurchaseState.PENDING
                else -> PurchaseState.UNPURCHASED
            }
            for (productId in purchase.products) {
                repository.flows[productId]?.value = state
            }
            if (state != PurchaseState.PURCHASED) {
                return
            }
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            val acknowledged = suspendCoroutine<Boolean> { continuation ->
                repository.client.acknowledgePurchase(params) { result ->
                    continuation.resume(result.responseCode == BillingClient.BillingResponseCode.OK)
                }
            }
            if (acknowledged) {
                for (productId in purchase.products) {
                    repository.flows[productId]?.value = PurchaseState.PURCHASED_AND_ACKNOWLEDGED
                    repository.purchaseUpdateEvent.emit(productId)
                }
            }
        }
    }
}
