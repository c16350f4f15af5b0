// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads;

import ads.bridge.ConfigFlag;

/** The flag values of the ads code: no flag configuration is served, so each flag has its default. */
public final class AdConfig {
    public static final AdConfig instance = new AdConfig();

    public final FlagValues flagStore = new FlagValues();

    /** Reads a flag: its default value, or false for anything that is not a flag. */
    public static final class FlagValues {
        public Object get(Object flag) {
            return flag instanceof ConfigFlag ? ((ConfigFlag) flag).defaultValue : Boolean.FALSE;
        }
    }
}
