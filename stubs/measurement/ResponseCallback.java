// Stand-in (Play Services measurement internals are not served here): only the members the code calls.
package measurement;

import java.util.Map;

/** Told the answer to a network request of the measurement client (see UploadResponseHandler). */
public interface ResponseCallback {
    void forwardEvent(String appId, int status, Throwable failure, byte[] body, Map<?, ?> headers);
}
