// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads.bridge;

/** Flags of the ads bridge, each with its default value (no remote flags are served). */
public final class BridgeFlags {
    /** Whether FlagStore stops listening to flag changes: false. */
    public static final Flag listenerDisabled = new Flag(Boolean.FALSE);

    private BridgeFlags() {
    }

    public static final class Flag {
        private final Object defaultValue;

        public Flag(Object defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Object getValue() {
            return defaultValue;
        }
    }
}
