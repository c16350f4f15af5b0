// Stand-in (Play Services measurement is not served here): only the members the code calls.
package com.google.android.gms.internal.measurement;

import java.util.HashMap;

/** The registry of modules that "require" hands out, by name (r). */
public final class v5_2 {
    public final int kind;
    public final HashMap<String, Object> r = new HashMap<>();

    public v5_2(int kind) {
        this.kind = kind;
    }
}
