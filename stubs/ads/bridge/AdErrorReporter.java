// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads.bridge;

import android.content.Context;
import ads.AdsComponents;

/** Reports an exception of an ad view, with where it happened. */
public final class AdErrorReporter {
    private static AdErrorReporter instance;

    public static synchronized AdErrorReporter getInstance(Context context) {
        if (instance == null) {
            instance = new AdErrorReporter();
        }
        return instance;
    }

    public void report(Throwable error, String where) {
        AdsComponents.instance.reporter.report(error, where);
    }
}
