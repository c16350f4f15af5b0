// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package guards;

import android.os.Looper;
import android.util.Log;

/** The ads SDK's main-thread check: a call from another thread is logged. */
public final class CallGuards {
    private CallGuards() {
    }

    public static void verify() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.w("Ads", "#008 Must be called on the main UI thread.");
        }
    }
}
