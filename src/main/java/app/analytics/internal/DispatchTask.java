// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

import android.os.Bundle;
import android.os.RemoteException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Asks the measurement service for a value and puts it into result, then wakes whoever waits on
 * result: the consent settings (consent variant), the app instance id (no consent settings), or,
 * for the bundle variant, sets the consent defaults and answers the bundle.
 */
public final class DispatchTask implements Runnable {
    public final ConnectionManager manager;
    public final AtomicReference result;
    public final ClientSession session;
    public final ConsentSettings consentSettings;
    public final Bundle bundle;
    public final int kind;

    public DispatchTask(ConnectionManager manager, AtomicReference result, ClientSession session, ConsentSettings consentSettings) {
        this.manager = manager;
        this.result = result;
        this.session = session;
        this.consentSettings = consentSettings;
        this.bundle = null;
        this.kind = 0;
    }

    public DispatchTask(ConnectionManager manager, AtomicReference result, ClientSession session, Bundle bundle, int kind) {
        this.manager = manager;
        this.result = result;
        this.session = session;
        this.consentSettings = null;
        this.bundle = bundle;
        this.kind = kind;
    }

    @Override
    public void run() {
        synchronized (result) {
            try {
                MeasurementService service = manager.measurementService;
                if (service == null) {
                    manager.app.logger.error.logMessage("Failed to get data from the service: not connected");
                    return;
                }
                if (bundle != null) {
                    service.setConsentDefaults(session, bundle);
                    result.set(bundle);
                } else if (consentSettings != null) {
                    result.set(service.getConsentSettings(session));
                } else {
                    result.set(service.getAppInstanceId(session));
                }
            } catch (RemoteException e) {
                manager.app.logger.error.logWithValue(e, "Failed to get data from the service");
            } finally {
                result.notify();
            }
        }
    }
}
