/*
 * Binds a remote binder to the INativeAdViewDelegateCreator descriptor with variant 2 and exposes
 * it as NativeAdViewDelegateCreator through the x_2 base.
 */
package ads.bridge;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.x_2;

public final class NativeAdViewDelegateCreatorProxy extends x_2 implements NativeAdViewDelegateCreator {
    public NativeAdViewDelegateCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator", 2);
    }
}
