// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

import android.util.Log;

/** The measurement log; x is its warning channel. It writes to logcat only. */
public final class w0_2 {
    public final Channel x = new Channel(Log.WARN);

    /** One level of the log. */
    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void g(Object arg, String message) {
            Log.println(priority, "FA", message + ": " + arg);
        }
    }
}
