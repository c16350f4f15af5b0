// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

/** The binder side of the measurement service: calls go to the service it holds. */
public final class MeasurementBinder {
    public final AppMeasurementService service;

    public MeasurementBinder(AppMeasurementService service) {
        this.service = service;
    }
}
