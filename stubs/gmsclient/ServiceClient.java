// Stand-in (Play Services base is not served here): only the members the code calls.
package gmsclient;

import connection.ConnectionOutcome;
import java.util.Collections;
import java.util.Set;

/** A client of a Play Services service. No service is served here: it never connects. */
public class ServiceClient {
    /** Told when connecting fails. */
    public interface FailureListener {
        void onConnectionFailed(ConnectionOutcome outcome);
    }

    public FailureListener failureListener;

    public Set<Object> getScopes() {
        return Collections.emptySet();
    }

    /** Asks the bound service for its interface; with no service bound nothing is returned. */
    public Object getRemoteService(Object accountAccessor, Set<Object> scopes) {
        return null;
    }
}
