// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads.bridge;

import android.os.IBinder;

/** A proxy to a remote ad listener; its calls are sent with I0. */
public class c1_2 extends a0_2 {
    public c1_2(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
