// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

/** The app's identity for measurement: its package name as app id. */
public final class AppIdentity {
    public final AppMeasurementService app;

    public AppIdentity(AppMeasurementService app) {
        this.app = app;
    }

    public String getAppId() {
        return app.context.getPackageName();
    }

    /** Forgets the app instance id, so a new one is made for the next session. */
    public void reset() {
        app.settings.appInstanceId.set(null);
    }
}
