// Stand-in (Play Services measurement is not served here): only the members the code calls.
package com.google.android.gms.internal.measurement;

/** The supplier of the h7_2 flag set: s.r.r is that set. */
public final class g7_2 {
    public static final g7_2 s = new g7_2();

    public final FlagHolder r = new FlagHolder(new h7_2());
}
