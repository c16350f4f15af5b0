// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

import java.util.HashMap;
import java.util.Map;

/** The session bookkeeping of the data store: cached values and when the session was reset. */
public final class SessionStorage {
    public final AnalyticsDataStore owner;
    public final Map<String, Object> cache = new HashMap<>();
    public long lastReset;
    public long startTime;

    public SessionStorage(AnalyticsDataStore owner) {
        this.owner = owner;
    }
}
