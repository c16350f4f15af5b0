// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package adsutil;

import android.util.Log;

/** Logging of the Mobile Ads start-up, under the tag "Ads". */
public final class AdLog {
    private AdLog() {
    }

    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void error(String message, Throwable cause) {
        Log.e("Ads", message, cause);
    }
}
