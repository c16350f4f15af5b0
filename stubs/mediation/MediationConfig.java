// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package mediation;

import java.util.Set;

/** What a mediation adapter reads from a native ad request. */
public interface MediationConfig {
    int getAdChoicesPlacement();

    Set getKeywords();

    boolean isRequestMultipleImages();

    boolean isTestMode();
}
