// Stand-in (the Play Billing client is not served here): only the members the code calls.
package com.google.android.gms.internal.play_billing;

/** The billing service interface; no billing service is bound here. */
public interface s_2 {
}
