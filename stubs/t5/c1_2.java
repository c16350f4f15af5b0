// Stand-in (Play Services ads internals are not served here): only the members the code calls.
package t5;

import android.os.IBinder;

/** A proxy to a remote ad listener; its calls are sent one way with I0. */
public class c1_2 extends com.google.android.gms.internal.measurement.x_2 {
    public c1_2(IBinder remote, String descriptor) {
        super(remote, descriptor, 0);
    }
}
