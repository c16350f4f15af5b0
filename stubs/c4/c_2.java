// Stand-in (the Play Billing client is not served here): only the members the code calls.
package c4;

import app.billing.override.BillingResult;
import com.android.billingclient.api.BillingClientStateListener;

/** The client's state listener under the short names a holder implements: a setup finished, r disconnected. */
public interface c_2 extends BillingClientStateListener {
    void a(BillingResult result);

    void r();

    @Override
    default void onBillingSetupFinished(BillingResult result) {
        a(result);
    }

    @Override
    default void onBillingServiceDisconnected() {
        r();
    }
}
