// Stand-in (GMS measurement internals are not served here): only the members the code calls.
// It sits beside the tree code because its level loggers are the tree's AppLogger.
package app.analytics.internal;

import android.util.Log;

/**
 * The measurement logger (tag "FA"). Each level logger is an AppLogger built with the Log
 * priority of its level, which it hands back to log().
 */
public final class AppLogger2 {
    public static final String TAG = "FA";

    public final AppLogger error = new AppLogger(this, Log.ERROR, false, false);
    public final AppLogger warning = new AppLogger(this, Log.WARN, false, false);
    public final AppLogger info = new AppLogger(this, Log.INFO, false, false);
    public final AppLogger debug = new AppLogger(this, Log.DEBUG, false, false);
    public final AppLogger debugLog = new AppLogger(this, Log.VERBOSE, false, false);

    public String getTag() {
        return TAG;
    }

    /**
     * Writes the message with up to three values ("message: a, b, c") when the tag is loggable at
     * that priority. The two flags are not used by this logger.
     */
    public void log(int priority, boolean flag1, boolean flag2, String message, Object a, Object b, Object c) {
        if (!Log.isLoggable(TAG, priority)) {
            return;
        }
        StringBuilder text = new StringBuilder(message == null ? "" : message);
        String separator = ": ";
        for (Object value : new Object[]{a, b, c}) {
            if (value != null) {
                text.append(separator).append(value);
                separator = ", ";
            }
        }
        Log.println(priority, TAG, text.toString());
    }
}
