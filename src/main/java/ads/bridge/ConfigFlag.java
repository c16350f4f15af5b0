/*
 * Describes typed configuration flags that hold a key, a default value and an override value and
 * register themselves in a global registry as they are created. Reading a flag picks the override
 * or the default according to a global setting, then uses that as the fallback when loading the
 * key from SharedPreferences with the getter matching the flag's value kind.
 */
package ads.bridge;

import android.content.SharedPreferences;

import java.util.ArrayList;

import ads.AdsComponents;

public final class ConfigFlag {

    /**
     * Selects the SharedPreferences getter in readFrom: 0 boolean, 1 int, 2 long, 3 float, any
     * other value string; the four-argument constructor leaves it at 0.
     */
    public int valueKind;
    public final int type;

    public final String key;
    public final Object defaultValue;
    public final Object overrideValue;

    /**
     * Every constructor ends here, so each flag is appended to the registry's allFlags list when
     * created.
     */
    public ConfigFlag(int type, Object defaultValue, Object overrideValue, String key) {
        this.type = type;
        this.key = key;
        this.defaultValue = defaultValue;
        this.overrideValue = overrideValue;
        ((ArrayList) AdsComponents.instance.flagRegistry.allFlags).add(this);
    }

    public static ConfigFlag createIntFlag(String key, int defaultValue, int overrideValue) {
        return new ConfigFlag(
                1,
                key,
                Integer.valueOf(defaultValue),
                Integer.valueOf(overrideValue),
                1
        );
    }

    /**
     * The flag is not returned; it is only reachable through the registry it adds itself to.
     */
    public static void createLongFlag(String key, long defaultValue, long overrideValue) {
        new ConfigFlag(
                1,
                key,
                Long.valueOf(defaultValue),
                Long.valueOf(overrideValue),
                2
        );
    }

    public static void createFloatFlag(String key, float defaultValue, float overrideValue) {
        new ConfigFlag(
                1,
                key,
                Float.valueOf(defaultValue),
                Float.valueOf(overrideValue),
                3
        );
    }

    /**
     * A string flag with null default and override, also listed among the experiment id flags.
     */
    public static void registerExperimentId() {
        ConfigFlag flag = new ConfigFlag(
                1,
                "gads:sdk_core_constants:experiment_id",
                null,
                null,
                4
        );
        ((ArrayList) AdsComponents.instance.flagRegistry.experimentIdFlags).add(flag);
    }

    /**
     * A string flag with null default and override, also listed among the service experiment id
     * flags.
     */
    public static void registerServiceExperimentId() {
        ConfigFlag flag = new ConfigFlag(
                1,
                "gads:sdk_core_constants_service:experiment_id",
                null,
                null,
                4
        );
        ((ArrayList) AdsComponents.instance.flagRegistry.serviceExperimentIdFlags).add(flag);
    }

    /**
     * Example: an int flag with default 5 and override 10 returns 10 when overrides are on and the
     * key is absent, or the stored value when present. For kinds 0 to 3 the fallback is unboxed,
     * so a null default or override throws NullPointerException.
     */
    public final Object readFrom(SharedPreferences prefs) {
        switch (valueKind) {

            case 0: {
                boolean defaultValue = (Boolean) resolveValue();
                return prefs.getBoolean(key, defaultValue);
            }

            case 1: {
                int defaultValue = (Integer) resolveValue();
                return prefs.getInt(key, defaultValue);
            }

            case 2: {
                long defaultValue = (Long) resolveValue();
                return prefs.getLong(key, defaultValue);
            }

            case 3: {
                float defaultValue = (Float) resolveValue();
                return prefs.getFloat(key, defaultValue);
            }

            default: {
                String defaultValue = (String) resolveValue();
                return prefs.getString(key, defaultValue);
            }
        }
    }


    /**
     * Chooses per call, so changing useOverrides affects every later read.
     */
    public final Object resolveValue() {
        if (AdsComponents.instance.flagSettings.useOverrides) {
            return overrideValue;
        }
        return defaultValue;
    }

    public ConfigFlag(int type, String key, Object defaultValue, Object overrideValue, int valueKind) {
        this(type, defaultValue, overrideValue, key);
        this.valueKind = valueKind;
    }

    /**
     * Builds a string flag with valueKind 4.
     */
    public ConfigFlag(String key, String defaultValue, String overrideValue) {
        this(
                1,
                defaultValue,
                overrideValue,
                key
        );
        this.valueKind = 4; // STRING kind
    }
}
