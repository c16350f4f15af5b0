/*
 * Sends EventListener calls over a binder; onEvents writes the given list into a parcel and passes
 * that parcel on.
 */
package app.analytics.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.internal.measurement.x_2;

import java.util.List;

/**
 * Binder proxy for {@link EventListener}.
 */
public final class EventListenerProxy extends x_2 implements EventListener {

    public EventListenerProxy(IBinder iBinder, String descriptor, int method) {
        super(iBinder, descriptor,method);
    }

    @Override
    public final void onEvents(List list) throws RemoteException {
        Parcel data = j();
        // writeTypedList writes a null list or null entries as markers and each other element
        // through its own writeToParcel.
        data.writeTypedList(list);
        H0(data);
    }
}
