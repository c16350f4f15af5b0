// Stand-in (Play Services measurement is not served here): only the members the code calls.
package analytics;

import android.util.Log;

/** The measurement runtime: its flag config (every flag off) and its log. */
public final class MeasurementHost {
    public final Config config = new Config();
    public final Logger logger = new Logger();

    /** Throws when the log is missing. */
    public static void checkInitialized(Logger logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static final class Config {
        public boolean isFeatureEnabled(String appId, String flag) {
            return false;
        }
    }

    public static final class Logger {
        public final Channel warn = new Channel(Log.WARN);
    }

    public static final class Channel {
        public final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void logValue(Object value, String message) {
            Log.println(priority, "FA", message + ": " + value);
        }
    }
}
