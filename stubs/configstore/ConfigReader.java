// Stand-in (Firebase Remote Config is not served here): only the members the code calls.
package configstore;

import android.util.Log;

/** Reads a value from the active values, else from the defaults. */
public final class ConfigReader {
    public final ConfigCache activeCache;
    public final ConfigCache defaultsCache;

    public ConfigReader(ConfigCache activeCache, ConfigCache defaultsCache) {
        this.activeCache = activeCache;
        this.defaultsCache = defaultsCache;
    }

    /** Tells the personalization listeners that an active value was read: none are registered here. */
    public void notifyAccess(String key, ConfigSnapshot snapshot) {
        Log.v("FirebaseRemoteConfig", "read active value: " + key);
    }

    public static void logMissing(String key, String type) {
        Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", type, key));
    }
}
