// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads.bridge;

import android.os.IBinder;
import com.google.android.gms.internal.measurement.x_2;

/** Remote IOfflineUtilsCreator. */
public final class OfflineUtilsCreatorProxy extends x_2 implements OfflineUtilsCreator {
    public OfflineUtilsCreatorProxy(IBinder iBinder, String descriptor, int variant) {
        super(iBinder, descriptor, variant);
    }
}
