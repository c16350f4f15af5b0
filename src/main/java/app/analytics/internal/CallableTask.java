/*
 * Runs a measurement fetch as a Callable so it can be handed to an executor. The constructor
 * stores the host binder, session, bundle and mode. call() makes sure the host's service is ready,
 * then returns that service's fetchData result for the stored session and bundle.
 */
package app.analytics.internal;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class CallableTask implements Callable {
    public final int mode;
    public final ClientSession session;
    public final Bundle bundle;
    public final MeasurementBinder host;

    public CallableTask(MeasurementBinder host, ClientSession session, Bundle bundle, int mode) {
        this.mode = mode;
        this.session = session;
        this.bundle = bundle;
        this.host = host;
    }

    /**
     * Every mode value takes the same path, so mode does not change the result. ensureReady runs
     * before fetchData on each call.
     */
    @Override
    public final Object call() {
        switch (this.mode) {
            case 0: {
                MeasurementBinder current = this.host;
                current.service.ensureReady();
                return current.service.fetchData(this.session, this.bundle);
            }
            default: {
                MeasurementBinder current = this.host;
                current.service.ensureReady();
                return current.service.fetchData(this.session, this.bundle);
            }
        }
    }
}
