// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package logging;

import android.util.Log;

/** Error log of the ads code, under the tag "Ads". */
public final class ErrorLog {
    private ErrorLog() {
    }

    public static void error(String message, Throwable cause) {
        Log.e("Ads", message, cause);
    }
}
