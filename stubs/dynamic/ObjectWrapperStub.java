// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package dynamic;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import ads.bridge.BinderStub;
import com.google.android.gms.internal.measurement.x_2;

/** Wraps a local object so it can be passed as a binder; the remote side only hands it back. */
public class ObjectWrapperStub extends BinderStub implements ObjectWrapper {
    public static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";
    public final Object wrapped;

    public ObjectWrapperStub(Object wrapped) {
        super(DESCRIPTOR);
        this.wrapped = wrapped;
    }

    /** Null for a null binder, the local wrapper in the same process, else a proxy. */
    public static ObjectWrapper asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof ObjectWrapper ? (ObjectWrapper) local : new Proxy(binder);
    }

    /** The wrapper interface declares no calls. */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply) {
        return false;
    }

    static final class Proxy extends x_2 implements ObjectWrapper {
        Proxy(IBinder binder) {
            super(binder, DESCRIPTOR, 2);
        }
    }
}
