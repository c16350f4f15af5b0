// Stand-in (Play Services measurement is not served here): only the members the code calls.
package analytics;

import android.content.SharedPreferences;

/** The measurement preferences and the runtime they belong to. */
public final class AnalyticsPrefs {
    public final MeasurementHost host;
    private final SharedPreferences preferences;

    public AnalyticsPrefs(MeasurementHost host, SharedPreferences preferences) {
        this.host = host;
        this.preferences = preferences;
    }

    public SharedPreferences preferences() {
        return preferences;
    }
}
