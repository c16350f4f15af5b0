// Stand-in (Play Services measurement is not served here): only the members the code calls.
package com.google.android.gms.internal.measurement;

/** The supplier of the l7_2 flag set: s.r.r is that set. */
public final class k7_2 {
    public static final k7_2 s = new k7_2();

    public final FlagHolder r = new FlagHolder(new l7_2());
}
