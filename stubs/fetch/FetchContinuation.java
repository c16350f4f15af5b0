// Stand-in (Firebase Remote Config is not served here): only the members the code calls.
package fetch;

import app.cache.FetchHandler;
import app.config.FetchException;
import app.repo.TaskUtils;
import d6.b_2;
import d6.j_2;
import java.util.Date;
import java.util.HashMap;

/**
 * After the cached fetch is loaded: fetches from the backend with the given headers (no backend is
 * served, so the answer is always "local values used"). minIntervalSeconds is the shortest time
 * between two fetches; with nothing ever fetched there is no earlier fetch to reuse.
 */
public final class FetchContinuation implements b_2 {
    private final FetchHandler handler;
    private final long minIntervalSeconds;
    private final HashMap<String, String> headers;

    public FetchContinuation(FetchHandler handler, long minIntervalSeconds, HashMap<String, String> headers) {
        this.handler = handler;
        this.minIntervalSeconds = minIntervalSeconds;
        this.headers = headers;
    }

    @Override
    public Object o(j_2 cachedFetch) {
        try {
            return TaskUtils.completedTask(handler.fetch(null, null, new Date(), headers));
        } catch (FetchException e) {
            return TaskUtils.failedTask(e);
        }
    }
}
