// Stand-in (the Play Billing client is not served here): only the members the code calls.
package com.google.android.gms.internal.play_billing;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Base of the billing client's local binder callbacks: the binder is its own interface. */
public class d_2 extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
