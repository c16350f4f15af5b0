/*
 * Binder proxy with no methods; its constructor passes the binder, descriptor and int unchanged to
 * the base class.
 */
package ads;

import android.os.IBinder;
import android.os.IInterface;

public final class ClientProxy extends com.google.android.gms.internal.measurement.x_2 implements IInterface {
    public ClientProxy(IBinder iBinder, String descriptor, int i) {
        super(iBinder, descriptor, i);
    }
}
