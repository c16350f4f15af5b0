// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

/**
 * The measurement flags the code reads, each with its default value; no remote config is served,
 * so the defaults hold.
 */
public final class AppConfig {
    /** First retry delay of the upload backoff, in ms. */
    public static final Flag BACKOFF_BASE = new Flag("measurement.upload.retry_time", 1800000L);
    /** Longest retry delay of the upload backoff, in ms. */
    public static final Flag BACKOFF_MAX = new Flag("measurement.upload.max_retry_time", 21600000L);
    public static final Flag DEFAULT_CONFIG = new Flag("measurement.config.default_flag", Boolean.FALSE);
    public static final Flag FIRST_CONFIG = new Flag("measurement.config.int_flag", 0);
    public static final Flag SECOND_CONFIG = new Flag("measurement.config.long_flag", 0L);
    public static final Flag THIRD_CONFIG = new Flag("measurement.config.string_flag", "");
    public static final Flag FOURTH_CONFIG = new Flag("measurement.config.boolean_flag", Boolean.FALSE);
    /** Whether a failed trigger registration is retried (soon or with back-off) or dropped by its error. */
    public static final Flag registerTriggerErrorHandling = new Flag("measurement.trigger.error_handling", Boolean.FALSE);
    /** The longest back-off between trigger registration retries, in seconds (1, 2, 4, 8). */
    public static final Flag maxRetryDelaySeconds = new Flag("measurement.trigger.max_retry_delay_seconds", 8);

    private AppConfig() {
    }

    /** A flag with its name and default. */
    public static final class Flag {
        public final String name;
        public final Object defaultValue;

        public Flag(String name, Object defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }

        /** The value for the given override (null: none), else the default. */
        public Object get(Object override) {
            return override != null ? override : defaultValue;
        }
    }
}
