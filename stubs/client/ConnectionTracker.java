// Stand-in (Play Services base is not served here): only the members the code calls.
package client;

import android.content.Context;
import android.content.ServiceConnection;

/** Unbinds the supervised service connections. */
public final class ConnectionTracker {
    public void unbindService(Context context, ServiceConnection connection) {
        try {
            context.unbindService(connection);
        } catch (IllegalArgumentException | IllegalStateException e) {
            // Already unbound: nothing left to release.
        }
    }
}
