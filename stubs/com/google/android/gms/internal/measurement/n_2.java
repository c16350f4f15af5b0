// Stand-in (Play Services measurement is not served here): only the members the code calls.
package com.google.android.gms.internal.measurement;

/** A value of the measurement script interpreter; b is "undefined". */
public interface n_2 {
    n_2 b = new n_2() {
        @Override
        public String toString() {
            return "undefined";
        }
    };
}
