// Stand-in (Firebase Remote Config is not served here): only the members the code calls.
package app.cache;

import org.json.JSONObject;

/**
 * What a remote-config fetch gave. status 0: new values fetched (in fetchedConfigs); 1: the
 * backend has no updates; 2: the local values are used.
 */
public final class FetchResponse {
    public final int status;
    public final JSONObject fetchedConfigs;

    public FetchResponse(int status, JSONObject fetchedConfigs) {
        this.status = status;
        this.fetchedConfigs = fetchedConfigs;
    }
}
