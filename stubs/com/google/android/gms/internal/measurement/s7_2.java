// Stand-in (Play Services measurement is not served here): only the members the code calls.
package com.google.android.gms.internal.measurement;

/** The supplier of the t7_2 flag set: s.r.r is that set. */
public final class s7_2 {
    public static final s7_2 s = new s7_2();

    public final FlagHolder r = new FlagHolder(new t7_2());
}
