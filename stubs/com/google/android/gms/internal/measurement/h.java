package com.google.android.gms.internal.measurement;

/*
 * Stand-in (Play Services measurement is not served here): a value of the measurement script
 * engine, with only the members the app code calls. No script is ever run here.
 */
public abstract class h implements m_2 {
    public final String name;

    protected h(String name) {
        this.name = name;
    }

    @Override
    public Boolean a() {
        return Boolean.TRUE;
    }
}
