// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

import android.content.SharedPreferences;

/** A long kept in the measurement preferences (session timeout, counters, times). */
public final class SessionConfig {
    public final SharedPreferences prefs;
    public final String key;
    public final long defaultValue;

    public SessionConfig(SharedPreferences prefs, String key, long defaultValue) {
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public long get() {
        return prefs.getLong(key, defaultValue);
    }

    public void set(long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
