// Stand-in (the Play Billing client is not served here): only the members the code calls.
package com.google.android.gms.internal.play_billing;

import android.os.IBinder;
import android.os.Parcel;

/** The client side of the billing override service: e is the remote binder. */
public class f_2 implements h {
    public final IBinder e;
    private final String descriptor;

    public f_2(IBinder remote, String descriptor) {
        this.e = remote;
        this.descriptor = descriptor;
    }

    /** A new request parcel, headed with the service's interface token. */
    public Parcel J0() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    @Override
    public IBinder asBinder() {
        return e;
    }
}
