// Stand-in (Play Services measurement is not served here): only the members the code calls.
package com.google.android.gms.internal.measurement;

/** One statement of a script, as the value it stands for. */
public final class x3_2 {
    public final n_2 value;

    public x3_2(n_2 value) {
        this.value = value;
    }
}
