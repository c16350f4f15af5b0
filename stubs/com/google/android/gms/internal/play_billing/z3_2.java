// Stand-in (the Play Billing client is not served here): only the members the code calls.
package com.google.android.gms.internal.play_billing;

/** A waiter node of the billing client's future, as named in AdHelper's hooks (no member is called). */
public class z3_2 {
}
