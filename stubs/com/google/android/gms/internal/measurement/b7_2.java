// Stand-in (Play Services measurement is not served here): only the members the code calls.
package com.google.android.gms.internal.measurement;

/** Measurement limits: B and i0 are counts (Long), 0 when measurement is off. */
public final class b7_2 {
    static final b7_2 INSTANCE = new b7_2();

    public static final FlagValue B = new FlagValue(0L);
    public static final FlagValue i0 = new FlagValue(0L);
}
