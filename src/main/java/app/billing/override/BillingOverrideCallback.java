/*
 * Binder callback that registers itself under the billing override callback interface descriptor
 * and keeps the listener passed in by fetchBillingOverride.
 */
package app.billing.override;

import com.google.android.gms.internal.play_billing.b4_2;

public final class BillingOverrideCallback extends com.google.android.gms.internal.play_billing.d_2 {
    public final b4_2 callback;

    public BillingOverrideCallback(b4_2 listener) {
        attachInterface(this, "com.google.android.apps.play.billingtestcompanion.aidl.IBillingOverrideServiceCallback");
        this.callback = listener;
    }
}
