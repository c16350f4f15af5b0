// Stand-in (Play Services measurement is not served here): only the members the code calls.
package com.google.android.gms.internal.measurement;

/**
 * The script evaluator. No measurement script is ever loaded here, so nothing is run: a value
 * evaluates to itself.
 */
public final class t_2 {
    public final int kind;

    public t_2(int kind) {
        this.kind = kind;
    }

    public n_2 c(Object scope, n_2 value) {
        return value;
    }
}
