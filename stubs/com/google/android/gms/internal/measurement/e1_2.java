// Stand-in (Play Services measurement is not served here): only the members the code calls.
package com.google.android.gms.internal.measurement;

/** The "internal.platform" module (it offers nothing here). */
public final class e1_2 implements n_2 {
    public static final e1_2 a = new e1_2();

    private e1_2() {
    }

    @Override
    public Boolean a() {
        return Boolean.TRUE;
    }
}
