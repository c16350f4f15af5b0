// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package reporting;

import android.util.Log;

/** Reports exceptions of the ads code; here they only go to the log. */
public final class AdReporter {
    public void report(Throwable error, String where) {
        Log.w("Ads", where, error);
    }
}
