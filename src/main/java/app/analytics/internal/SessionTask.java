/*
 * Does one of two jobs chosen by mode. Mode 0 stores the given value as the session timeout and
 * logs it. Every other mode resets analytics state on the worker thread. It clears cached session
 * data, restarts session timing and resets identity. It records the given timestamp as the session
 * start and clears ids, tokens and counters in settings. It flushes the connection manager and
 * dispatcher, enqueues a new ConnectionTask, flushes the store queue and finally requests the app
 * instance id again.
 */
package app.analytics.internal;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class SessionTask implements Runnable {

    public final ServiceBase owner;
    public final long timestamp;
    public final int mode;

    /**
     * Both branches are identical; the owner must not be null.
     */
    public SessionTask(ServiceBase owner, long timestamp, int mode) {
        this.mode = mode;
        switch (mode) {
            case 0:
            default:
                this.timestamp = timestamp;
                this.owner = Objects.requireNonNull(owner);
                break;
            case 1:
                this.timestamp = timestamp;
                this.owner = Objects.requireNonNull(owner);
                break;
        }
    }

    @Override
    public final void run() {

        switch (mode) {
            case 0:
                AppMeasurementService app = (AppMeasurementService) this.owner.app;
                AppSettings settings = app.settings;
                AppMeasurementService.checkSettings(settings);
                SessionConfig sessionConfig = settings.sessionConfig;
                long timestamp = this.timestamp;
                sessionConfig.set(timestamp);
                AppLogger2 logger = app.logger;
                AppMeasurementService.checkLogger(logger);
                logger.info.logWithValue(Long.valueOf(timestamp), "Session timeout duration set");
                return;
            default:
                ServiceBase service = this.owner;
                // The reset requires the worker thread and an initialized service.
                service.assertWorkerThread();
                service.assertInitialized();
                AppMeasurementService app3 = (AppMeasurementService) service.app;
                AppLogger2 logger3 = app3.logger;
                AppMeasurementService.checkLogger(logger3);
                logger3.info.logMessage("Resetting analytics data (FE)");
                AnalyticsDataStore adStore = app3.store;
                AppMeasurementService.checkStore(adStore);
                adStore.assertWorkerThread();
                SessionStorage sessionStorage = adStore.sessionStorage;
                sessionStorage.cache.clear();
                ((AppMeasurementService) sessionStorage.owner.app).clock.getClass();
                // elapsedRealtime counts from boot, so lastReset and startTime are monotonic
                // rather than wall-clock times; both get the same value.
                long realtimeMs = SystemClock.elapsedRealtime();
                sessionStorage.lastReset = realtimeMs;
                sessionStorage.startTime = realtimeMs;
                app3.getIdentity().reset();
                // Taken before any settings change: true when analytics is disabled, and used both
                // for applyDefaults and for dataCollectionDisabled.
                boolean shouldUseDefaults = !app3.isAnalyticsEnabled();
                AppSettings settings3 = app3.settings;
                AppMeasurementService.checkSettings(settings3);
                long time = this.timestamp;
                settings3.sessionStart.set(time);
                AppMeasurementService settingsApp = (AppMeasurementService) settings3.app;
                AppSettings settings2 = settingsApp.settings;
                AppMeasurementService.checkSettings(settings2);
                String id = settings2.appInstanceId.get();
                // A null or empty id is left as it is; only a non-empty id is cleared.
                if (!TextUtils.isEmpty(id)) {
                    settings3.appInstanceId.set(null);
                }
                settings3.firstOpenTime.set(0L);
                settings3.sessionTimestamp.set(0L);
                // Defaults are reapplied only when the flags check is off; otherwise the existing
                // values stay.
                if (!settingsApp.flags.isEnabled()) {
                    settings3.applyDefaults(shouldUseDefaults);
                }
                settings3.consentToken.set(null);
                settings3.sessionCounter.set(0L);
                settings3.measurementToken.setValue(null);
                ConnectionManager connectionManager = app3.getConnectionManager();
                connectionManager.assertWorkerThread();
                connectionManager.assertInitialized();
                ClientSession clientSession = connectionManager.openSession(false);
                // Pending work in the manager and the dispatcher is flushed before the session
                // opened above is handed to the ConnectionTask.
                connectionManager.flushPending();
                ((AppMeasurementService) connectionManager.app).getDispatcher().flush();
                connectionManager.enqueue(new ConnectionTask(connectionManager, clientSession, 0));
                AppMeasurementService.checkStore(adStore);
                adStore.queue.flush();
                // Records whether collection is off, using the value computed before the reset
                // began.
                service.dataCollectionDisabled = shouldUseDefaults;
                app3.getConnectionManager().fetchAppInstanceId(new AtomicReference<>());
                return;
        }
    }
}
