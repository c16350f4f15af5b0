// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package logging;

import android.os.Bundle;
import android.util.Log;
import java.util.Objects;

/** Logging of the ads code, under the tag "Ads". */
public final class AdLog {
    public static final String TAG = "Ads";

    private AdLog() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void e(String message, Throwable cause) {
        Log.e(TAG, message, cause);
    }

    public static void logError(Throwable cause) {
        Log.w(TAG, "#007 Could not call remote method.", cause);
    }

    public static void logWithCause(String message, Throwable cause) {
        Log.w(TAG, message, cause);
    }

    /** Bundles are equal when both are null, or hold the same keys with equal values. */
    public static boolean bundlesEqual(Bundle a, Bundle b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (!a.keySet().equals(b.keySet())) {
            return false;
        }
        for (String key : a.keySet()) {
            Object x = a.get(key);
            Object y = b.get(key);
            if (x instanceof Bundle && y instanceof Bundle) {
                if (!bundlesEqual((Bundle) x, (Bundle) y)) {
                    return false;
                }
            } else if (!Objects.equals(x, y)) {
                return false;
            }
        }
        return true;
    }
}
