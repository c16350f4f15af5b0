// Stand-in (the Play Billing client is not served here): only the members the code calls.
package billing;

import app.billing.override.BillingResult;

/** Told how an attempt to reconnect the billing service ended. */
public interface ReconnectionListener {
    void onReconnected(BillingResult result);

    void onReconnectFailed();
}
