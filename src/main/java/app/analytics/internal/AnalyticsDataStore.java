// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

/** Where events wait before upload: its session bookkeeping and its upload queue. */
public final class AnalyticsDataStore extends ServiceWorker {
    public final SessionStorage sessionStorage = new SessionStorage(this);
    public final EventQueue queue;

    public AnalyticsDataStore(AppMeasurementService app) {
        super(app);
        queue = new EventQueue(app);
    }
}
