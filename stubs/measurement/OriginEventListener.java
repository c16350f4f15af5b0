// Stand-in (Play Services measurement internals are not served here): only the members the code calls.
package measurement;

import android.os.Bundle;

/** Hears an event logged by the measurement client: its origin, name and parameters. */
public interface OriginEventListener {
    void logEvent(String origin, String name, Bundle params);
}
