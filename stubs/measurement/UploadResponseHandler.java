// Stand-in (Play Services measurement internals are not served here): only the members the code calls.
package measurement;

import java.util.Map;

/**
 * Handles the answer to an upload of measurement data: the app id, the HTTP status, the failure
 * if any, the response body and headers. Nothing is ever uploaded here.
 */
public interface UploadResponseHandler {
    void handleResponse(String appId, int status, Throwable failure, byte[] body, Map<?, ?> headers);
}
