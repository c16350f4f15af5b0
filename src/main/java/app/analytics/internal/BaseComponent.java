// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

/** A part of the measurement service. */
public abstract class BaseComponent {
    public final Object service;

    public BaseComponent(AppMeasurementService service) {
        this.service = service;
    }
}
