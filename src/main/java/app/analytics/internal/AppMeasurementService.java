// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.time.Clock;

/**
 * The measurement runtime: its components, its worker thread and the checks the components make
 * on each other. Analytics records nothing here: collection is off, no remote service is bound.
 */
public final class AppMeasurementService {
    public final Context context;
    public final Clock clock = Clock.SYSTEM;
    public final AppLogger2 logger = new AppLogger2();
    public final MeasurementFlags flags = new MeasurementFlags();
    public final Handler taskDispatcher;
    public int registeredTasks;
    public final AtomicInteger initializedTasks = new AtomicInteger();
    public final AppSettings settings;
    public final AnalyticsDataStore store;
    private final ConnectionManager connectionManager;
    private final AppIdentity identity;
    private final EventQueue dispatcher;

    public AppMeasurementService(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        HandlerThread worker = new HandlerThread("Measurement Worker");
        worker.start();
        taskDispatcher = new Handler(worker.getLooper());
        settings = new AppSettings(this);
        store = new AnalyticsDataStore(this);
        connectionManager = new ConnectionManager(this);
        identity = new AppIdentity(this);
        dispatcher = new EventQueue(this);
        settings.initialize();
        store.initialize();
        connectionManager.initialize();
    }

    public ConnectionManager getConnectionManager() {
        checkInitialized(connectionManager);
        return connectionManager;
    }

    public AppIdentity getIdentity() {
        return identity;
    }

    public EventQueue getDispatcher() {
        return dispatcher;
    }

    /** Analytics collection is off: nothing is recorded. */
    public boolean isAnalyticsEnabled() {
        return false;
    }

    /** Throws unless every component made so far has been initialized. */
    public void ensureReady() {
        if (initializedTasks.get() != registeredTasks) {
            throw new IllegalStateException("Not all components initialized " + initializedTasks.get() + ", " + registeredTasks);
        }
    }

    /** Recorded data of the session's app: none. */
    public List fetchData(ClientSession session, Bundle bundle) {
        return Collections.emptyList();
    }

    public void assertOnWorkerThread() {
        if (Looper.myLooper() != taskDispatcher.getLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public static void checkLogger(AppLogger2 logger) {
        checkComponent(logger);
    }

    public static void checkSettings(AppSettings settings) {
        checkInitialized(settings);
    }

    public static void checkStore(AnalyticsDataStore store) {
        checkInitialized(store);
    }

    public static void checkComponent(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** Throws when the component is missing, or is an initializable one not initialized yet. */
    public static void checkInitialized(Object component) {
        checkComponent(component);
        if (component instanceof InitializableTask && !((InitializableTask) component).initialized) {
            throw new IllegalStateException("Component not initialized: " + component.getClass());
        }
    }
}
