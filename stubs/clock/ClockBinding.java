// Stand-in (Firebase datatransport is not served here): only the members the code calls.
package clock;

import android.content.Context;
import measurement.ClockSource;

/** An application context with the clock that times what is sent from it. */
public final class ClockBinding {
    public final Context context;
    public final ClockSource clock;

    public ClockBinding(Context context, ClockSource clock) {
        this.context = context;
        this.clock = clock;
    }
}
