// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package adconfig;

import ads.bridge.ConfigFlag;

/** The ads flag values: with no remote ads config here, every flag reads its default. */
public final class ConfigRegistry {
    public static final ConfigRegistry instance = new ConfigRegistry();

    public final Flags flags = new Flags();

    public static final class Flags {
        public Object getValue(ConfigFlag flag) {
            return flag.defaultValue;
        }
    }
}
