// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

import android.os.Handler;
import android.os.Looper;

/** A timeout on the main thread: handleTimeout runs once the scheduled delay has passed. */
public abstract class BaseTask {
    private static Handler handler;
    public final AppMeasurementService app;
    private final Runnable runnable = this::handleTimeout;
    public volatile long scheduledAt;

    public BaseTask(AppMeasurementService app) {
        this.app = app;
    }

    public abstract void handleTimeout();

    private static synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /** Replaces any pending run with one after delayMillis. */
    public final void schedule(long delayMillis) {
        cancel();
        scheduledAt = System.currentTimeMillis();
        handler().postDelayed(runnable, delayMillis);
    }

    public final void cancel() {
        scheduledAt = 0L;
        handler().removeCallbacks(runnable);
    }
}
