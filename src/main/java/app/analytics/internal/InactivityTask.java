/*
 * Timeout handler whose mode picks the action: mode 0 drops an idle service connection, and any
 * other mode only logs a warning that queued tasks have waited long.
 */
package app.analytics.internal;

public final class InactivityTask extends BaseTask {

    public final ConnectionManager owner;
    public final int mode;

    public InactivityTask(ConnectionManager owner, AppMeasurementService app, int mode) {
        super(app);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void handleTimeout() {
        switch (mode) {
            case 0:
                ConnectionManager conn = this.owner;
                // Must run on the worker thread; when the manager is already disconnected the
                // timeout does nothing.
                conn.assertWorkerThread();
                if (conn.isConnected()) {
                    AppMeasurementService app = (AppMeasurementService) conn.app;
                    AppLogger2 logger = app.logger;
                    AppMeasurementService.checkLogger(logger);
                    logger.debug.logMessage("Inactivity, disconnecting from the service");
                    conn.disconnect();
                    return;
                }
                return;
            default:
                ConnectionManager conn2 = this.owner;
                AppMeasurementService app2 = (AppMeasurementService) conn2.app;
                AppLogger2 logger2 = app2.logger;
                AppMeasurementService.checkLogger(logger2);
                // No state changes in this mode; the queue is left as it is.
                logger2.warning.logMessage("Tasks have been queued for a long time");
                return;
        }
    }
}
