// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads;

import android.os.IBinder;
import com.google.android.gms.internal.measurement.x_2;

/** Remote IAdPreloaderCreator, reached through its binder. */
public final class AdPreloaderCreator extends x_2 {
    public AdPreloaderCreator(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdPreloaderCreator", 2);
    }
}
