package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in (Play Services measurement is not served here): a value of the measurement script
 * engine, with only the members the app code calls. No script is ever run here.
 */
public final class o_2 implements n_2 {
    /** the command's name */
    public final String name;
    public final List<n_2> args;

    public o_2(String name, List<n_2> args) {
        this.name = name;
        this.args = new ArrayList<>(args);
    }

    @Override
    public Boolean a() {
        return Boolean.TRUE;
    }
}
