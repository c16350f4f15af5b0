// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

import android.content.SharedPreferences;

/** A string kept in the measurement preferences; null removes it. */
public final class StringPref {
    public final SharedPreferences prefs;
    public final String key;

    public StringPref(SharedPreferences prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    public String get() {
        return prefs.getString(key, null);
    }

    public void set(String value) {
        if (value == null) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }
}
