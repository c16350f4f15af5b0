package com.google.android.gms.internal.measurement;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a binder interface: every call starts a parcel with the interface token (j),
 * then sends it with a transaction code, waiting for a reply (G0, I0) or one-way (H0).
 */
public class x_2 implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    /** The int is the proxy variant the callers pick; it does not change how calls are made. */
    public x_2(IBinder remote, String descriptor, int variant) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /** A new data parcel that already holds the interface token. */
    public final Parcel j() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends data and returns the reply after its exception header; the caller recycles it. */
    public final Parcel G0(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } catch (RemoteException e) {
            reply.recycle();
            throw x_2.<RuntimeException>rethrow(e);
        } finally {
            data.recycle();
        }
    }

    /** One-way call: no reply is waited for. */
    public final void H0(Parcel data) {
        try {
            remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
        } catch (RemoteException e) {
            throw x_2.<RuntimeException>rethrow(e);
        } finally {
            data.recycle();
        }
    }

    /** Sends data and only checks the reply's exception header. */
    public final void I0(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw x_2.<RuntimeException>rethrow(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /** The RemoteException reaches the caller unchanged, as the interface methods declare none. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
