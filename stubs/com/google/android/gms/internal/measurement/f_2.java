// Stand-in (Play Services measurement is not served here): only the members the code calls.
package com.google.android.gms.internal.measurement;

/** A control value (break, continue or return with its value) that ends a statement list. */
public final class f_2 implements n_2 {
    public final String control;
    public final n_2 value;

    public f_2(String control, n_2 value) {
        this.control = control;
        this.value = value;
    }
}
