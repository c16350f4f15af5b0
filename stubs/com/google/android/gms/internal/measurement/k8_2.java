// Stand-in (Play Services measurement is not served here): only the members the code calls.
package com.google.android.gms.internal.measurement;

/** The supplier of the l8 flag set: s.r.r is that set. */
public final class k8_2 {
    public static final k8_2 s = new k8_2();

    public final FlagHolder r = new FlagHolder(new l8());
}
