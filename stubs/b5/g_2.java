// Stand-in (Play Services ads internals are not served here): only the members the code calls.
package b5;

import android.util.Log;

/** The ads client's error log. */
public final class g_2 {
    private g_2() {
    }

    public static void e(String message, Exception error) {
        Log.e("Ads", message, error);
    }
}
