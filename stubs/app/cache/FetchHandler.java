// Stand-in (Firebase Remote Config is not served here): only the members the code calls.
package app.cache;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

import app.repo.TaskUtils;
import d6.j_2;

import org.json.JSONObject;

/**
 * Fetches remote config. No backend is served: every fetch answers "local values used"
 * (status 2), so the code's defaults stay in force.
 */
public final class FetchHandler {
    public final Executor executor;
    public final ConfigParser parser = new ConfigParser();
    /** The fetch settings and history. */
    public final FetchMetadata metadata = new FetchMetadata();
    /** Headers added to every fetch request. */
    public final HashMap<String, String> customHeaders = new HashMap<>();
    /** The values of the last fetch (none: nothing is ever fetched). */
    public final configstore.ConfigCache fetchedCache = new configstore.ConfigCache();

    public FetchHandler(Executor executor) {
        this.executor = executor;
    }

    public FetchResponse fetch(String installationId, String installationToken, Date lastFetchTime, HashMap customAttributes) throws app.config.FetchException {
        return new FetchResponse(2, null);
    }

    /** Turns fetched values into a finished task holding them. */
    public static final class ConfigParser {
        public j_2 parse(JSONObject fetchedConfigs) {
            return TaskUtils.completedTask(fetchedConfigs);
        }
    }
}
