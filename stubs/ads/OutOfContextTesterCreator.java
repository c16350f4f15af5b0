// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads;

import android.os.IBinder;
import com.google.android.gms.internal.measurement.x_2;

/** Remote IOutOfContextTesterCreator, reached through its binder. */
public final class OutOfContextTesterCreator extends x_2 {
    public OutOfContextTesterCreator(IBinder iBinder, String descriptor, int variant) {
        super(iBinder, descriptor, variant);
    }
}
