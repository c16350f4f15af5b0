// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package app.adview;

/** The remote switches of the Mobile Ads start-up; no remote flags are served, so both are off. */
public final class AdSwitches {
    /** Whether the SDK may finish starting on a background thread. */
    public static final Switch backgroundInit = new Switch(Boolean.FALSE);
    /** Whether the SDK may finish starting on its own executor. */
    public static final Switch executorInit = new Switch(Boolean.FALSE);

    private AdSwitches() {
    }

    /** One switch and its default value. */
    public static final class Switch {
        private final Object defaultValue;

        public Switch(Object defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Object value() {
            return defaultValue;
        }
    }
}
