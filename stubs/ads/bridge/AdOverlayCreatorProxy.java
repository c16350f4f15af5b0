// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads.bridge;

import android.os.IBinder;
import com.google.android.gms.internal.measurement.x_2;

/** Remote IAdOverlayCreator. */
public final class AdOverlayCreatorProxy extends x_2 implements AdOverlayCreator {
    public AdOverlayCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator", 2);
    }
}
