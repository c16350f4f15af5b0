// Stand-in (Play Services measurement internals are not served here): only the members the code calls.
package measurement;

import android.os.Bundle;

/** Records one analytics event (origin, name, parameters, flags, time in ms). */
public interface EventRecorder {
    void recordEvent(String origin, String name, Bundle params, boolean flag1, boolean flag2, long timestampMs);
}
