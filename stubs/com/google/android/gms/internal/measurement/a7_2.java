// Stand-in (Play Services measurement is not served here): only the members the code calls.
package com.google.android.gms.internal.measurement;

/** The supplier of the b7_2 flag set. */
public final class a7_2 {
    public static final a7_2 s = new a7_2();

    public b7_2 get() {
        return b7_2.INSTANCE;
    }
}
