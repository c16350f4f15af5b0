// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads;

import app.adview.RequestSettings;

/** The ads runtime, holding the request configuration. */
public final class AdsRuntime {
    private static final AdsRuntime INSTANCE = new AdsRuntime();
    public final RequestSettings requestSettings = new RequestSettings();

    public static AdsRuntime getInstance() {
        return INSTANCE;
    }
}
