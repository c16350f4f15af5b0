// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

import android.os.RemoteException;

/** Asks the measurement service to reset the analytics data of the session's app. */
public final class ConnectionTask implements Runnable {
    public final ConnectionManager manager;
    public final ClientSession session;
    public final int kind;

    public ConnectionTask(ConnectionManager manager, ClientSession session, int kind) {
        this.manager = manager;
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void run() {
        MeasurementService service = manager.measurementService;
        AppLogger2 logger = manager.app.logger;
        if (service == null) {
            logger.error.logMessage("Failed to reset data on the service: not connected to service");
            return;
        }
        try {
            service.resetAnalyticsData(session);
        } catch (RemoteException e) {
            logger.error.logWithValue(e, "Failed to reset data on the service: remote exception");
        }
    }
}
