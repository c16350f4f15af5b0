// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

import app.time.Clock;

/** Holds the service, its database and its clock while the components are built. */
public final class ComponentBuilder {
    public final AppMeasurementService service;
    public final MeasurementDatabase database = new MeasurementDatabase();

    public ComponentBuilder(AppMeasurementService service) {
        this.service = service;
    }

    public Clock getClock() {
        return service.clock;
    }

    /** Throws when a component is missing or not initialized yet. */
    public static void checkInitialized(Object component) {
        AppMeasurementService.checkInitialized(component);
    }
}
