// Stand-in (Play Services measurement is not served here): only the members the code calls.
package com.google.android.gms.internal.measurement;

/** The supplier of the f8_2 flag set: s.r.r is that set. */
public final class e8_2 {
    public static final e8_2 s = new e8_2();

    public final FlagHolder r = new FlagHolder(new f8_2());
}
