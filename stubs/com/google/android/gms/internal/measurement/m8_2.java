// Stand-in (Play Services measurement is not served here): only the members the code calls.
package com.google.android.gms.internal.measurement;

/** The supplier of the n8_2 flag set: s.r.r is that set. */
public final class m8_2 {
    public static final m8_2 s = new m8_2();

    public final FlagHolder r = new FlagHolder(new n8_2());
}
