// Stand-in (Play Services measurement is not served here): only the members the code calls.
package com.google.android.gms.internal.measurement;

/**
 * One measurement flag. With no measurement service here no remote value ever arrives, so b()
 * gives the flag's default: analytics stay off (false, 0).
 */
public final class FlagValue {
    private final Object defaultValue;

    public FlagValue(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    public Object b() {
        return defaultValue;
    }
}
