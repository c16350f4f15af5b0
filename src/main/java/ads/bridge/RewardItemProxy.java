/*
 * Types an x_2 binder wrapper as IInterface; MediationAdapterListenerStub reads a reward's type
 * and amount through it.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.measurement.x_2;

public final class RewardItemProxy extends x_2 implements IInterface {
    public RewardItemProxy(IBinder iBinder, String str, int variant) {
        super(iBinder, str, variant);
    }
}
