/*
 * Types an x_2 binder wrapper as IInterface; MediationAdapterListenerStub holds one as its
 * delegate and forwards events to it.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.measurement.x_2;

public final class MediationResponseMetadataProxy extends x_2 implements IInterface {
    public MediationResponseMetadataProxy(IBinder iBinder, String str, int variant) {
        super(iBinder, str, variant);
    }
}
