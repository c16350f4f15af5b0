/*
 * Holds the billing setup for four fixed products and starts purchases through the
 * PurchaseRepository. The static block builds the product list ("premium" and then the three
 * donation ids) and a separate set holding only the donation ids. The constructor stores its
 * dependencies, then hands one SuspendBlock per product and two ColorViewHolder blocks (modes 0
 * and 1) to x_2.m with GlobalScope. launchPurchase reads a product's details from the repository's
 * state flows and passes a purchase request to x_2.m, and getPremiumState wraps the repository's
 * "premium" flow.
 */
package app.billing;

import app.coroutine.CoroutineBlock;

import app.coroutine.SuspendBlock;

import app.analytics.internal.IteratorWrapper;

import android.content.SharedPreferences;
import android.util.Log;

import billing.PremiumFlow;
import billing.ProductDetail;
import billing.PurchaseRepository;

import app.billing.override.d_2;
import app.billing.override.i_2;

import ed.x_2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import android.app.Activity;

import ic.k_2;
import ic.u_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import request.ProductListRequest;

import yd.a_2;
import kotlinx.coroutines.GlobalScope;

public final class BillingManager {

    public BillingManager(
            final PurchaseRepository store,
            final SessionState cache,
            final SharedPreferences prefs,
            final SharedPreferences sharedPreferences2,
            final MultiPurposeHolder callback
    ) {
        this.store = store;
        this.cache = cache;
        this.prefs = prefs;
        this.callback = callback;

        {
            // One SuspendBlock (mode 21) is created per entry of products, so four blocks for the
            // four fixed products; the static list is already built by the time any constructor
            // runs.
            final Iterator<ProductDetail> iterator = BillingManager.products.iterator();
            while (iterator.hasNext()) {
                final ProductDetail productDetail = iterator.next();
                x_2.m(GlobalScope.INSTANCE, null, new SuspendBlock(this, productDetail, null, 21), 3);
            }
        }
        x_2.m(GlobalScope.INSTANCE, null, new ColorViewHolder(this, null, 0), 3);
        x_2.m(GlobalScope.INSTANCE, null, new ColorViewHolder(this, null, 1), 3);
    }

    /**
     * Only logs an error and returns when the repository has no state flow for the id or that
     * flow's current value is null.
     */
    public final void launchPurchase(Activity purchaseHost, String str) {
        PurchaseRepository purchaseRepository = this.store;
        StateFlow productEntry = (StateFlow) purchaseRepository.productDetails.get(str);
        i_2 skuInfo = productEntry != null ? (i_2) productEntry.getValue() : null;
        if (skuInfo == null) {
            Log.e("m", "SkuDetails not found for: ".concat(str));
            return;
        }

        // The holder always gets the product details; skuInfo.a().b is added as the second value
        // only when a() and its b field are both non-null.
        MultiPurposeHolder holder = new MultiPurposeHolder(9, false);
        holder.setFirst(skuInfo);
        if (skuInfo.a() != null) {
            skuInfo.a().getClass();
            String str1 = skuInfo.a().b;
            if (str1 != null) {
                holder.setSecond(str1);
            }
        }

        // The holder, wrapped in a d_2, goes through a_2.l, and the request receives a fresh
        // ArrayList holding the elements of that result.
        List paramList = a_2.l(new d_2(holder));
        ProductListRequest request = new ProductListRequest(8, false);
        request.sorter = new IteratorWrapper(12);
        request.items = new ArrayList(paramList);

        CoroutineBlock block = new CoroutineBlock(purchaseRepository, purchaseHost, request, null, 7);
        x_2.m(GlobalScope.INSTANCE, null, block, 3);
    }

    /**
     * Throws a NullPointerException, through throw null, when the repository has no flow under the
     * key "premium".
     */
    public final PremiumFlow getPremiumState() {
        final PurchaseRepository billingStore = this.store;
        final Flow suppressor = (Flow) billingStore.flows.get("premium");
        if (suppressor != null) {
            return new PremiumFlow(suppressor, billingStore, 0);
        }
        throw null;
    }

    public static final HashSet<String> donationSkus;
    public static final List<ProductDetail> products;

    static {
        ProductDetail productDetail = new ProductDetail();
        productDetail.productId = "premium";

        ProductDetail productDetail2 = new ProductDetail();
        productDetail2.productId = "donate_small";

        ProductDetail productDetail3 = new ProductDetail();
        productDetail3.productId = "donate_medium";

        ProductDetail productDetail4 = new ProductDetail();
        productDetail4.productId = "donate_large";

        List<ProductDetail> list = k_2.Y(new ProductDetail[] {
                productDetail,
                productDetail2,
                productDetail3,
                productDetail4
        });
        products = list;

        // donationSkus holds the three donation ids and leaves out "premium", so checking
        // membership separates donation ids from the premium product.
        String[] elements = {"donate_small", "donate_medium", "donate_large"};
        int b = u_2.B(3);
        HashSet<String> set = new HashSet<>(b);
        for (int i = 0; i < 3; i++) {
            set.add(elements[i]);
        }
        donationSkus = set;
    }

    public final MultiPurposeHolder callback;
    public final SessionState cache;
    public final SharedPreferences prefs;
    public final PurchaseRepository store;
    /** The product ids of each purchase the billing client reports, as one emission per purchase. */
    public final kotlinx.coroutines.flow.MutableSharedFlow<Object> purchaseUpdates =
            kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
}
