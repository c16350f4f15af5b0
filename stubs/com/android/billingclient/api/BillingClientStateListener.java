// Stand-in (the Play Billing client is not served here): only the members the code calls.
package com.android.billingclient.api;

import app.billing.override.BillingResult;

/** Told when the client's setup finishes and when its service connection is lost. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);

    void onBillingServiceDisconnected();
}
