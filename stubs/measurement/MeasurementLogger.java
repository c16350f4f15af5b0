// Stand-in (Play Services measurement internals are not served here): only the members the code calls.
package measurement;

/** Log arguments. */
public final class MeasurementLogger {
    private MeasurementLogger() {
    }

    /** An argument for the measurement log (it goes to logcat as is). */
    public static Object wrap(String value) {
        return value;
    }
}
