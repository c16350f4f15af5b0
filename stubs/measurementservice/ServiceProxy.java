// Stand-in (Play Services measurement internals are not served here): only the members the code calls.
package measurementservice;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Calls on a measurement service binder: j() starts a request, I0 sends it one-way. */
public class ServiceProxy {
    private final IBinder remote;
    private final String descriptor;

    public ServiceProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public Parcel j() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    public void I0(Parcel data, int code) throws RemoteException {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
