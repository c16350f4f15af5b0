// Stand-in (the Play Billing client is not served here): only the members the code calls.
package com.google.android.gms.internal.play_billing;

import android.os.IInterface;

/** The billing override service as the client sees it once bound (never bound here). */
public interface h extends IInterface {
}
