// Stand-in (Play Services measurement internals are not served here): only the members the code calls.
package measurement;

/** The measurement runtime: here only its log. */
public class MeasurementRuntime {
    public final MeasurementLog logger = new MeasurementLog();

    /** Throws when the component was never created. */
    public static void requireInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
