// Stand-in (the Play Billing client is not served here): only the members the code calls.
package com.android.billingclient.api;

import app.billing.override.BillingResult;
import java.util.List;

/** Receives the answer of BillingClient.queryPurchasesAsync. */
public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases);
}
