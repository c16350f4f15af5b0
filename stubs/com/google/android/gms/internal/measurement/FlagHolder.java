// Stand-in (Play Services measurement is not served here): only the members the code calls.
package com.google.android.gms.internal.measurement;

/** Holds the flag set of one measurement feature in r. */
public final class FlagHolder {
    public final Object r;

    public FlagHolder(Object flags) {
        this.r = flags;
    }
}
