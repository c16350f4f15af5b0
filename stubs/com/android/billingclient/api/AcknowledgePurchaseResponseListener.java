// Stand-in (the Play Billing client is not served here): only the members the code calls.
package com.android.billingclient.api;

import app.billing.override.BillingResult;

/** Receives the answer of BillingClient.acknowledgePurchase. */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult result);
}
