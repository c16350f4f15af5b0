// Stand-in (Play Services measurement internals are not served here): only the members the code calls.
package measurement;

/** The part of the measurement runtime that logs. */
public class LoggingComponent extends ScopedComponent {
    public LoggingComponent(MeasurementRuntime service) {
        super(service);
    }
}
