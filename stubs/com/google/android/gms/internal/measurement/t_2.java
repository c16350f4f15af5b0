package com.google.android.gms.internal.measurement;

/*
 * Stand-in (Play Services measurement is not served here): a value of the measurement script
 * engine, with only the members the app code calls. No script is ever run here.
 */
public final class t_2 {
    public final int kind;

    public t_2(int kind) {
        this.kind = kind;
    }

    /**
     * Evaluates value in scope: plain values are their own result. This stand-in knows no
     * commands, so a command (o_2) evaluates to undefined.
     */
    public n_2 c(Object scope, n_2 value) {
        return value instanceof o_2 ? n_2.b : value;
    }
}
