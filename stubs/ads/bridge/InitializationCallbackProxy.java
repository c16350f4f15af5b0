// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads.bridge;

import android.os.IBinder;
import android.os.Parcel;
import com.google.android.gms.internal.measurement.x_2;
import java.util.List;

/** Remote InitializationCallback: the statuses go as a typed list under code 1. */
public final class InitializationCallbackProxy extends x_2 implements InitializationCallback {
    public InitializationCallbackProxy(IBinder iBinder, String descriptor, int variant) {
        super(iBinder, descriptor, variant);
    }

    @Override
    public void onInitializationComplete(List adapterStatuses) {
        Parcel data = j();
        data.writeTypedList(adapterStatuses);
        I0(data, 1);
    }
}
