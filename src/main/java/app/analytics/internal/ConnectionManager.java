// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The link to the remote measurement service. Tasks run at once while connected and wait in a
 * queue otherwise. No measurement service is served here, so it stays unconnected.
 */
public final class ConnectionManager extends ServiceWorker {
    public MeasurementService measurementService;
    public ExecutorService executor;
    public final List<Runnable> pending = new ArrayList<>();
    public final ConnectionHolder holder = new ConnectionHolder(this);

    public ConnectionManager(AppMeasurementService app) {
        super(app);
    }

    public boolean isConnected() {
        return measurementService != null;
    }

    public void disconnect() {
        assertWorkerThread();
        measurementService = null;
    }

    /** The session for this app; forceNew asks the service for a new session id. */
    public ClientSession openSession(boolean forceNew) {
        return new ClientSession(app.getIdentity().getAppId(), forceNew);
    }

    public void enqueue(Runnable task) {
        assertWorkerThread();
        if (isConnected()) {
            task.run();
            return;
        }
        if (pending.size() >= 1000) {
            AppMeasurementService.checkLogger(app.logger);
            app.logger.error.logMessage("Discarding data. Max runnable queue size reached");
            return;
        }
        pending.add(task);
    }

    public void flushPending() {
        assertWorkerThread();
        pending.clear();
    }

    public void onServiceConnected() {
        assertWorkerThread();
        AppMeasurementService.checkLogger(app.logger);
        app.logger.debug.logWithValue(pending.size(), "Queued tasks waiting for the service");
    }

    /** Runs the queued tasks in order, now that the service is there. */
    public void startQueuedTasks() {
        assertWorkerThread();
        List<Runnable> tasks = new ArrayList<>(pending);
        pending.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    /** Sets ref to the app instance id once the service answers, and wakes whoever waits on ref. */
    public void fetchAppInstanceId(AtomicReference ref) {
        enqueue(new DispatchTask(this, ref, openSession(false), (ConsentSettings) null));
    }
}
