// Stand-in (the Play Billing client is not served here): only the members the code calls.
package billing;

import app.billing.override.BillingResult;
import com.android.billingclient.api.BillingClient;

/** The results the billing client reports for its own connection failures. */
public final class ConnectionResults {
    /** A reconnect attempt did not reach the billing service. */
    public static final BillingResult RECONNECT_FAILED =
            new BillingResult(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Reconnection failed.");

    private ConnectionResults() {
    }
}
