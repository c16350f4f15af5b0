// Stand-in (Play Services measurement is not served here): only the members the code calls.
package com.google.android.gms.internal.measurement;

/** One measurement switch, off. */
public final class f8_2 {
    public static final FlagValue a = new FlagValue(Boolean.FALSE);
}
