// Stand-in (the Play Billing client is not served here): only the members the code calls.
package com.android.billingclient.api;

import app.billing.override.BillingResult;
import java.util.List;

/** Told the outcome of a purchase flow: the result and the purchases (null when there are none). */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
