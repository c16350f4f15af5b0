package com.google.android.gms.internal.measurement;

/*
 * Stand-in (Play Services measurement is not served here): a value of the measurement script
 * engine, with only the members the app code calls. No script is ever run here.
 */
public final class f_2 implements n_2 {
    /** undefined, null, or a control-flow marker (break, continue, return) */
    public final String kind;
    /** the value a return carries, else null */
    public final n_2 value;

    public f_2(String kind, n_2 value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Boolean a() {
        return Boolean.FALSE;
    }

    @Override
    public String toString() {
        return kind;
    }
}
