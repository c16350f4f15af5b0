// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads;

import adutil.MainThreadPoster;

/** Process-wide services of the ads client. */
public final class AdClientServices {
    public static final AdClientServices instance = new AdClientServices();
    public final MainThreadPoster mainThreadPoster = new MainThreadPoster();
}
