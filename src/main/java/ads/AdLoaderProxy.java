/*
 * Client side of AdLoader: each call writes the request parcel, plus the flags int for
 * loadAdWithFlags, and passes it to I0 with code 1 or 5 respectively.
 */
package ads;

import android.os.IBinder;
import android.os.Parcel;

import ads.bridge.ParcelHelper;

public final class AdLoaderProxy extends com.google.android.gms.internal.measurement.x_2 implements AdLoader {
    @Override
    public final void loadAd(AdRequestParcel adRequestParcel) {
        Parcel data = j();
        ParcelHelper.writeParcelable(data, adRequestParcel);
        I0(data, 1);
    }

    @Override
    public final void loadAdWithFlags(AdRequestParcel adRequestParcel, int i) {
        Parcel data = j();
        ParcelHelper.writeParcelable(data, adRequestParcel);
        data.writeInt(i);
        I0(data, 5);
    }

    public AdLoaderProxy(IBinder iBinder, String descriptor, int i) {
        super(iBinder, descriptor, i);
    }
}
