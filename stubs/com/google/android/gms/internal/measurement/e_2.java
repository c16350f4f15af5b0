package com.google.android.gms.internal.measurement;

/*
 * Stand-in (Play Services measurement is not served here): a value of the measurement script
 * engine, with only the members the app code calls. No script is ever run here.
 */
public final class e_2 implements n_2 {
    /** null reads as false */
    public final Boolean value;

    public e_2(Boolean value) {
        this.value = Boolean.valueOf(value != null && value);
    }

    @Override
    public Boolean a() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
