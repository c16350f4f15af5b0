// Stand-in (Play Services measurement internals are not served here): only the members the code calls.
package measurement;

/** The measurement runtime: its log, flags, stored state and app identity. */
public class MeasurementRuntime {
    public final MeasurementLog logger = new MeasurementLog();
    public final app.analytics.internal.MeasurementFlags config = new app.analytics.internal.MeasurementFlags();
    public final MeasurementPrefs prefs = new MeasurementPrefs();
    /** Not bound to an app here, so its app id is unknown (null). */
    private final MeasurementIdentity identity = new MeasurementIdentity(null);

    public MeasurementIdentity identity() {
        return identity;
    }

    /** Throws when the component was never created. */
    public static void requireInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
