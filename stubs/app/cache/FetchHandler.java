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
