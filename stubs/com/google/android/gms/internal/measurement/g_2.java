package com.google.android.gms.internal.measurement;

/*
 * Stand-in (Play Services measurement is not served here): a value of the measurement script
 * engine, with only the members the app code calls. No script is ever run here.
 */
public final class g_2 implements n_2 {
    /** null stands for NaN */
    public final Double value;

    public g_2(Double value) {
        this.value = value == null ? Double.valueOf(Double.NaN) : value;
    }

    @Override
    public Boolean a() {
        return !value.isNaN() && value != 0.0d;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
