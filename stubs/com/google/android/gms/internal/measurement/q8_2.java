// Stand-in (Play Services measurement is not served here): only the members the code calls.
package com.google.android.gms.internal.measurement;

/** The supplier of the r8_2 flag set: s.r.r is that set. */
public final class q8_2 {
    public static final q8_2 s = new q8_2();

    public final FlagHolder r = new FlagHolder(new r8_2());
}
