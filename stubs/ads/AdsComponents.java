// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads;

import java.util.ArrayList;
import java.util.List;
import reporting.AdReporter;

/** Process-wide pieces of the ads code: the exception reporter and the flag registry. */
public final class AdsComponents {
    public static final AdsComponents instance = new AdsComponents();

    public final AdReporter reporter = new AdReporter();
    public final FlagRegistry flagRegistry = new FlagRegistry();
    public final FlagSettings flagSettings = new FlagSettings();
    public final ads.bridge.FlagStore flagStore = new ads.bridge.FlagStore();

    /** Every flag built, and the experiment-id flags among them. */
    public static final class FlagRegistry {
        public final List<Object> allFlags = new ArrayList<>();
        public final List<Object> experimentIdFlags = new ArrayList<>();
        public final List<Object> serviceExperimentIdFlags = new ArrayList<>();
    }

    /** Whether flags answer their override value instead of their default: no, the defaults hold. */
    public static final class FlagSettings {
        public boolean useOverrides;
    }
}
