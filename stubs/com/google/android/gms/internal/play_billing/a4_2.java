// Stand-in (the Play Billing client is not served here): only the members the code calls.
package com.google.android.gms.internal.play_billing;

/** The billing client's pending result: its state fields are swapped through field updaters. */
public abstract class a4_2 {
}
