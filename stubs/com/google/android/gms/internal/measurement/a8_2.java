// Stand-in (Play Services measurement is not served here): only the members the code calls.
package com.google.android.gms.internal.measurement;

/** The supplier of the b8_2 flag set; a() reads its first switch (off). */
public final class a8_2 {
    public static final a8_2 s = new a8_2();

    private final b8_2 flags = new b8_2();

    public b8_2 get() {
        return flags;
    }

    public static boolean a() {
        s.get();
        return (Boolean) b8_2.a.b();
    }
}
