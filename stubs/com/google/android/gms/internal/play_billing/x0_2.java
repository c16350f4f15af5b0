// Stand-in (the Play Billing client is not served here): only the members the code calls.
package com.google.android.gms.internal.play_billing;

/** The billing client's future, as named in AppHelpers' compare-and-set hooks (no member is called). */
public class x0_2 {
}
