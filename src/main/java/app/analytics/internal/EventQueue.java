// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

/** Events waiting to be sent. Nothing is recorded here, so flushing only drops them. */
public final class EventQueue {
    public final AppMeasurementService app;
    public final List<Bundle> events = new ArrayList<>();

    public EventQueue(AppMeasurementService app) {
        this.app = app;
    }

    public synchronized void flush() {
        if (!events.isEmpty()) {
            app.logger.debug.logWithValue(events.size(), "Events dropped, analytics is off. count");
            events.clear();
        }
    }
}
