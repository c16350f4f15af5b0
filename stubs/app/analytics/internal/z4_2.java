// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

import android.os.Bundle;

/** Told of each analytics event logged: the app id, the event name and its parameters. */
public interface z4_2 {
    void k(String appId, String eventName, Bundle params);
}
