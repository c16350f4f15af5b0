// Stand-in (Firebase Remote Config is not served here): only the members the code calls.
package configstore;

import app.repo.TaskUtils;
import d6.j_2;

/** One set of Remote Config values (fetched, active or defaults), kept in memory. */
public final class ConfigCache {
    private ConfigSnapshot snapshot;

    /** The stored values, or null when none were stored. */
    public synchronized ConfigSnapshot cached() {
        return snapshot;
    }

    /** A finished task with the stored values (null when none). */
    public j_2 loadAsync() {
        return TaskUtils.completedTask(cached());
    }

    /** Stores the values; a finished task with them. */
    public j_2 storeAsync(ConfigSnapshot values) {
        synchronized (this) {
            snapshot = values;
        }
        return TaskUtils.completedTask(values);
    }
}
