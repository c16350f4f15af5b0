/*
 * Fetches one configuration value chosen by mode and hands it back through a shared
 * AtomicReference. Modes 0 to 4 read a flag for the current app id on the calling thread, store
 * it, and wake a thread waiting on the reference. Mode 5 and any other mode instead open a client
 * session and enqueue a DispatchTask on the connection manager with the same reference, so no
 * notify happens here. The reference doubles as the monitor, so a waiter must synchronize on it
 * too.
 */
package app.analytics.internal;

import android.os.Bundle;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class ConfigFetchTask implements Runnable {

    public final ServiceBase owner;
    public final AtomicReference result;
    public final int mode;

    /**
     * Every branch stores the same fields and rejects a null owner with NullPointerException; the
     * mode only decides the later work.
     */
    public ConfigFetchTask(ServiceBase owner, AtomicReference result, int mode) {
        this.mode = mode;
        switch (mode) {
            case 0:
            default:
                this.result = result;
                this.owner = Objects.requireNonNull(owner);
                break;
            case 1:
                this.result = result;
                this.owner = Objects.requireNonNull(owner);
                return;
            case 2:
                this.result = result;
                this.owner = Objects.requireNonNull(owner);
                break;
            case 3:
                this.result = result;
                this.owner = Objects.requireNonNull(owner);
                break;
            case 4:
            case 5:
                this.result = result;
                this.owner = Objects.requireNonNull(owner);
                break;
        }
    }

    private void loadFourthConfig() {
        // notify must be called while holding the reference's monitor, else
        // IllegalMonitorStateException is thrown. The finally block wakes the waiter even when the
        // fetch throws, and the reference then keeps its previous value.
        synchronized (this.result) {
            try {
                AppMeasurementService app = (AppMeasurementService) this.owner.app;
                this.result.set(app.flags.fetchBooleanFlag(app.getIdentity().getAppId(), AppConfig.FOURTH_CONFIG));
            } finally {
                this.result.notify();
            }
        }
    }

    private void loadFirstConfig() {
        synchronized (this.result) {
            try {
                AppMeasurementService app = (AppMeasurementService) this.owner.app;
                this.result.set(app.flags.fetchIntFlag(app.getIdentity().getAppId(), AppConfig.FIRST_CONFIG));
            } finally {
                this.result.notify();
            }
        }
    }

    private void loadSecondConfig() {
        synchronized (this.result) {
            try {
                AppMeasurementService app = (AppMeasurementService) this.owner.app;
                this.result.set(app.flags.fetchLongFlag(app.getIdentity().getAppId(), AppConfig.SECOND_CONFIG));
            } finally {
                this.result.notify();
            }
        }
    }

    private void loadThirdConfig() {
        synchronized (this.result) {
            try {
                AppMeasurementService app = (AppMeasurementService) this.owner.app;
                this.result.set(app.flags.fetchStringFlag(app.getIdentity().getAppId(), AppConfig.THIRD_CONFIG));
            } finally {
                this.result.notify();
            }
        }
    }

    @Override
    public final void run() {
        // Mode to flag type: 0 uses fetchFlag with DEFAULT_CONFIG, 1 reads an int, 2 a long, 3 a
        // string, 4 a boolean.
        switch (mode) {
            case 0:
                synchronized (this.result) {
                    try {
                        AppMeasurementService app = (AppMeasurementService) this.owner.app;
                        this.result.set(app.flags.fetchFlag(app.getIdentity().getAppId(), AppConfig.DEFAULT_CONFIG));
                    } finally {
                        this.result.notify();
                    }
                }
                return;
            case 1:
                loadFirstConfig();
                return;
            case 2:
                loadSecondConfig();
                return;
            case 3:
                loadThirdConfig();
                return;
            case 4:
                loadFourthConfig();
                return;
            case 5: {
                ServiceWorker worker = this.owner;
                AppSettings settings = ((AppMeasurementService) worker.app).settings;
                // Settings are checked before their defaults are copied into the Bundle sent with
                // the dispatch.
                AppMeasurementService.checkSettings(settings);
                Bundle b = settings.defaults.toBundle();
                ConnectionManager connectionManager = ((AppMeasurementService) worker.app).getConnectionManager();
                AtomicReference tmp = this.result;
                // Both assertions require the worker thread and an initialized manager before a
                // session is opened.
                connectionManager.assertWorkerThread();
                connectionManager.assertInitialized();
                ClientSession clientSession = connectionManager.openSession(false);
                // The reference is passed on here rather than filled.
                connectionManager.enqueue(new DispatchTask(connectionManager, tmp, clientSession, b, 6));
                return;
            }
            // Any mode above 5 or below 0 lands here and dispatches SGTM-client consent settings
            // instead of defaults.
            default: {
                ConnectionManager connectionManager = ((AppMeasurementService) this.owner.app).getConnectionManager();
                ConsentSettings consentSettings = ConsentSettings.forClient(ClientType.SGTM_CLIENT);
                AtomicReference tmp = this.result;
                connectionManager.assertWorkerThread();
                connectionManager.assertInitialized();
                ClientSession clientSession = connectionManager.openSession(false);
                connectionManager.enqueue(new DispatchTask(connectionManager, tmp, clientSession, consentSettings));
            }
        }
    }

    /**
     * Unlike the main constructor, this one stores the owner without a null check.
     */
    public ConfigFetchTask(ServiceBase serviceBase, AtomicReference result, int mode, boolean b) {
        this.mode = mode;
        this.owner = serviceBase;
        this.result = result;
    }
}
