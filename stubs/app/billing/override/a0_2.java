// Stand-in (the Play Billing client is not served here): only the members the code calls.
package app.billing.override;

import android.content.Context;

/**
 * The billing client's testing side: E is the app context and G the billing override service,
 * which is never bound here (so it stays null and every override request fails as unavailable).
 */
public class a0_2 {
    public final Context E;
    public com.google.android.gms.internal.play_billing.h G;

    public a0_2(Context context) {
        this.E = context;
    }

    /** Logs a billing event (response code, operation, result): nothing is recorded or sent. */
    public void N(int code, int operation, BillingResult result) {
    }
}
