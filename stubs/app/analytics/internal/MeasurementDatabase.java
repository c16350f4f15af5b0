// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

import java.util.HashMap;
import java.util.Map;

/** The measurement database. Nothing is recorded here, so it holds no config rows. */
public final class MeasurementDatabase {
    private final Map<String, ConfigRecord> configs = new HashMap<>();

    /** The stored config of the app, or null. */
    public synchronized ConfigRecord getConfigRecord(String appId) {
        return configs.get(appId);
    }
}
