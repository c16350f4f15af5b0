/*
 * Binder proxy with no methods, bound to the response-info descriptor; ResponseInfoParcel wraps it
 * in ResponseDetails.
 */
package ads;

import android.os.IBinder;

public final class ResponseInfoProxy extends com.google.android.gms.internal.measurement.x_2 {
    public ResponseInfoProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IResponseInfo", 2);
    }
}
