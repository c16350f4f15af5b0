// Stand-in (Firebase Remote Config is not served here): only the members the code calls.
package app.cache;

import java.util.concurrent.ConcurrentHashMap;

/** The fetcher's settings and fetch history, kept in memory (the stand-in app has no context). */
public final class FetchMetadata {
    public final Values prefs = new Values();

    public static final class Values {
        private final ConcurrentHashMap<String, Long> longs = new ConcurrentHashMap<>();

        public long getLong(String key, long defaultValue) {
            Long value = longs.get(key);
            return value != null ? value : defaultValue;
        }

        public void putLong(String key, long value) {
            longs.put(key, value);
        }
    }
}
