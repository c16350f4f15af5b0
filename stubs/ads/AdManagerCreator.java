// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads;

import android.os.IBinder;
import com.google.android.gms.internal.measurement.x_2;

/** Remote IAdManagerCreator, reached through its binder. */
public final class AdManagerCreator extends x_2 {
    public AdManagerCreator(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdManagerCreator", 2);
    }
}
