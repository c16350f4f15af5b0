// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

import android.content.Context;
import android.content.SharedPreferences;

/** The measurement preferences of the app. */
public final class AppSettings extends ServiceWorker {
    public final SharedPreferences prefs;
    public final SessionConfig sessionConfig;
    public final SessionConfig sessionStart;
    public final SessionConfig firstOpenTime;
    public final SessionConfig sessionTimestamp;
    public final SessionConfig sessionCounter;
    public final StringPref appInstanceId;
    public final StringPref consentToken;
    public final BundlePref defaults;
    public final BundlePref measurementToken;

    public AppSettings(AppMeasurementService app) {
        super(app);
        prefs = app.context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
        sessionConfig = new SessionConfig(prefs, "session_timeout", 1800000L);
        sessionStart = new SessionConfig(prefs, "last_pause_time", 0L);
        firstOpenTime = new SessionConfig(prefs, "first_open_time", 0L);
        sessionTimestamp = new SessionConfig(prefs, "session_id", 0L);
        sessionCounter = new SessionConfig(prefs, "session_number", 0L);
        appInstanceId = new StringPref(prefs, "app_instance_id");
        consentToken = new StringPref(prefs, "consent_settings");
        defaults = new BundlePref(prefs, "default_event_parameters");
        measurementToken = new BundlePref(prefs, "dma_consent_settings");
    }

    /** Stores whether measurement is on by default (after a reset of the data). */
    public void applyDefaults(boolean enabled) {
        prefs.edit().putBoolean("measurement_enabled", enabled).apply();
    }
}
