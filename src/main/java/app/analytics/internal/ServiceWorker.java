// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

/** A measurement component that runs on the service's worker thread. */
public class ServiceWorker extends InitializableTask {
    public final AppMeasurementService app;

    public ServiceWorker(AppMeasurementService app) {
        super(app);
        this.app = app;
    }

    /** Nothing to set up: the component counts as initialized at once. */
    @Override
    public boolean doInitialize() {
        return false;
    }

    public final void assertWorkerThread() {
        app.assertOnWorkerThread();
    }

    public final void assertInitialized() {
        requireInitialized();
    }
}
