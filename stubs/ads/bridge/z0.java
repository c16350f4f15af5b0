// Stand-in (Play Services ads internals are not served here): only the members the code calls.
package ads.bridge;

import android.os.IBinder;

/** A proxy to a remote ad callback; its calls are sent one way with I0. */
public class z0 extends com.google.android.gms.internal.measurement.x_2 {
    public z0(IBinder remote, String descriptor) {
        super(remote, descriptor, 0);
    }
}
