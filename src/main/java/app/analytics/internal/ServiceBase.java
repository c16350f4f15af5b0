// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

import android.os.Bundle;

/** Logs events for the app. Analytics records nothing here: each event is only logged. */
public class ServiceBase extends ServiceWorker {
    public boolean dataCollectionDisabled;

    public ServiceBase(AppMeasurementService app) {
        super(app);
    }

    public void dispatchEvent(String origin, String name, long timestamp, Bundle params, boolean includeDefaults, boolean isRealtime, boolean isInternal) {
        assertWorkerThread();
        assertInitialized();
        AppMeasurementService.checkLogger(app.logger);
        if (dataCollectionDisabled || !app.isAnalyticsEnabled()) {
            app.logger.debug.logWithTwoValues(name, origin, "Event not recorded, analytics is off. name, origin");
            return;
        }
        app.logger.debug.logWithThreeValues("Event dropped, no measurement service. name, origin, time", name, origin, timestamp);
    }
}
