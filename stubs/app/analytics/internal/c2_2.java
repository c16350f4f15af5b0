// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

import android.os.Bundle;
import android.util.Log;

/**
 * The queued logging of one event an event listener was told of. Nothing is recorded or sent: the
 * event goes to logcat only.
 */
public final class c2_2 implements Runnable {
    public final Object listener;
    public final String appId;
    public final String eventName;
    public final Bundle params;

    public c2_2(Object listener, String appId, String eventName, Bundle params) {
        this.listener = listener;
        this.appId = appId;
        this.eventName = eventName;
        this.params = params;
    }

    @Override
    public void run() {
        Log.v("FA", "Event logged: " + eventName + " (" + appId + ") " + params);
    }
}
