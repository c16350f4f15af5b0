// Stand-in (the Play Billing client is not served here): only the members the code calls.
package c4;

import app.billing.override.BillingResult;

/** The outcome of consuming a purchase: the billing result and the purchase token consumed. */
public final class g_2 {
    public final BillingResult a;
    public final String b;

    public g_2(BillingResult a, String b) {
        this.a = a;
        this.b = b;
    }
}
