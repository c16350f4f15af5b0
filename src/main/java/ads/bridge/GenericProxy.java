/*
 * Passes a binder, a descriptor string and a variant number unchanged to the x_2 superclass
 * constructor.
 */
package ads.bridge;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.x_2;

public final class GenericProxy extends x_2 {
    public GenericProxy(IBinder iBinder, String str, int variant) {
        super(iBinder, str, variant);
    }
}
