// Stand-in (Play Services base is not served here): only the members the code calls.
package client;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;

/**
 * Keeps the service connections of the Play Services clients, one per key. Its handler runs
 * app.style.MessageHandler (kind 2, given as the callback): message 0 drops a connection left without clients, message 1
 * is a connection timeout. No Play Services client binds here, so the map stays empty.
 */
public final class ConnectionSupervisor {
    public final HashMap<ContinuationHelper, SupervisedConnection> connections = new HashMap<>();
    public final Context context;
    public final Handler handler;
    public final ConnectionTracker tracker = new ConnectionTracker();

    public ConnectionSupervisor(Context context, Handler handler) {
        this.context = context.getApplicationContext();
        this.handler = handler;
    }
}
