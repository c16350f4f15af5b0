// Stand-in (Play Services measurement is not served here): only the members the code calls.
package analytics;

/** The measurement feature switches that the persisted bundles look at. */
public final class FeatureFlags {
    /** Int and long arrays may be persisted in a bundle preference. */
    public static final String PERSIST_ARRAYS = "measurement.persist_arrays";

    private FeatureFlags() {
    }
}
