package com.google.android.gms.internal.measurement;

/*
 * Stand-in (Play Services measurement is not served here): a value of the measurement script
 * engine, with only the members the app code calls. No script is ever run here.
 */
public final class q implements n_2 {
    public final String value;

    public q(String value) {
        this.value = value == null ? "" : value;
    }

    @Override
    public Boolean a() {
        return !value.isEmpty();
    }

    @Override
    public String toString() {
        return value;
    }
}
