package com.google.android.gms.internal.measurement;

/*
 * Stand-in (Play Services measurement is not served here): a value of the measurement script
 * engine, with only the members the app code calls. No script is ever run here.
 */
public interface n_2 {
    /** undefined */
    n_2 b = new f_2("undefined", null);
    /** null */
    n_2 c = new f_2("null", null);
    /** the empty string */
    n_2 i = new q("");

    /** The value's truth (JavaScript rules). */
    Boolean a();
}
