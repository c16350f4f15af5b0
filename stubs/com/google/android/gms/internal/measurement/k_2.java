package com.google.android.gms.internal.measurement;

import java.util.LinkedHashMap;
import java.util.Map;

/*
 * Stand-in (Play Services measurement is not served here): a value of the measurement script
 * engine, with only the members the app code calls. No script is ever run here.
 */
public final class k_2 implements n_2 {
    public final Map<String, n_2> values = new LinkedHashMap<>();

    /** Sets key to value; a null value removes the key. */
    public void h(String key, n_2 value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    @Override
    public Boolean a() {
        return Boolean.TRUE;
    }
}
