// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

/** Receives batches of events from the measurement service. */
public interface EventListener extends IInterface {
    void onEvents(List list) throws RemoteException;
}
