// Stand-in (the Play Billing client is not served here): only the members the code calls.
package com.google.android.gms.internal.play_billing;

/** Parcel helpers of the billing binder calls; a is read for its side effect of loading them. */
public final class e_2 {
    public static final int a = 0;

    private e_2() {
    }
}
