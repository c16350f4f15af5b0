/*
 * Finishes a service connection for a ConnectionHolder. Under the holder's lock it clears the
 * connecting flag. Only if the manager is not yet connected does it install the given
 * MeasurementService, call onServiceConnected and then start queued tasks. Mode 0 logs this at
 * debug level; any other mode logs at info and afterwards shuts down and clears the manager's
 * executor.
 */
package app.analytics.internal;

import java.util.concurrent.ExecutorService;

public final class ServiceConnectTask implements Runnable {

    public final ConnectionHolder listener;
    public final MeasurementService connection;
    public final int mode;

    public ServiceConnectTask(ConnectionHolder listener, MeasurementService connection, int mode) {
        this.mode = mode;
        this.connection = connection;
        this.listener = listener;
    }

    private void connectToService() {
        ConnectionHolder holder = this.listener;
        synchronized (holder) {
            holder.connecting = false;
            ConnectionManager manager = holder.manager;
            // If a connection already exists, the newly supplied service is ignored and only the
            // flag is cleared.
            if (!manager.isConnected()) {
                AppLogger2 logger = ((AppMeasurementService) manager.app).logger;
                AppMeasurementService.checkLogger(logger);
                logger.debug.logMessage("Connected to service");
                MeasurementService service = this.connection;
                manager.assertWorkerThread();
                manager.measurementService = service;
                manager.onServiceConnected();
                manager.startQueuedTasks();
            }
        }
    }

    @Override
    public final void run() {
        switch (mode) {
            default:
                ConnectionHolder holder = this.listener;
                synchronized (holder) {
                    holder.connecting = false;
                    ConnectionManager manager = holder.manager;
                    if (!manager.isConnected()) {
                        AppLogger2 logger = ((AppMeasurementService) manager.app).logger;
                        AppMeasurementService.checkLogger(logger);
                        logger.info.logMessage("Connected to remote service");
                        MeasurementService service = this.connection;
                        manager.assertWorkerThread();
                        manager.measurementService = service;
                        manager.onServiceConnected();
                        manager.startQueuedTasks();
                    }
                }
                // Runs after the lock is released; shutdownNow interrupts running executor tasks
                // and drops pending ones, and nulling the field makes a second run skip this step.
                ConnectionManager manager = this.listener.manager;
                ExecutorService executor = manager.executor;
                if (executor != null) {
                    executor.shutdownNow();
                    manager.executor = null;
                }
                return;
            case 0:
                connectToService();
        }
    }
}
