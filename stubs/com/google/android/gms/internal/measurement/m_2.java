package com.google.android.gms.internal.measurement;

import java.util.List;

/*
 * Stand-in (Play Services measurement is not served here): a value of the measurement script
 * engine, with only the members the app code calls. No script is ever run here.
 */
public interface m_2 extends n_2 {
    /** Calls the function in scope (the engine's scope object) with args. */
    n_2 d(Object scope, List<n_2> args);
}
