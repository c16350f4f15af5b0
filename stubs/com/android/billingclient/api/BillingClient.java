// Stand-in (the Play Billing client is not served here): only the members the code calls.
package com.android.billingclient.api;

/** The billing client's constants. */
public abstract class BillingClient {
    /** Response codes of billing calls. */
    public @interface BillingResponseCode {
        int OK = 0;
    }
}
