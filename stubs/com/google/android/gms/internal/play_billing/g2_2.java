// Stand-in (the Play Billing client is not served here): only the members the code calls.
package com.google.android.gms.internal.play_billing;

/** A listener node of the billing client's future, as named in AdHelper's compare-and-set hooks (no member is called). */
public class g2_2 {
}
