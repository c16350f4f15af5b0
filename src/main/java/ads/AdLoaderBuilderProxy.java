/*
 * Client side of AdLoaderBuilder. Each method writes its arguments into the parcel from j() in a
 * fixed order and passes it to I0 or G0 with a fixed transaction code. Only getAdLoader reads a
 * reply.
 */
package ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import ads.bridge.AdListenerParcel;
import ads.bridge.NativeAdListenerBinder;
import ads.bridge.NativeAdOptionsBinder;
import ads.bridge.ParcelHelper;

public final class AdLoaderBuilderProxy extends com.google.android.gms.internal.measurement.x_2 implements AdLoaderBuilder {
    /**
     * The name is written first, then the first and second listener, under code 5; the remote side
     * reads in this order.
     */
    @Override
    public final void setNativeAdListeners(String str, NativeAdListenerBinder firstListener, NativeAdListenerBinder secondListener) {
        Parcel data = j();
        data.writeString(str);
        ParcelHelper.writeInterface(data, firstListener);
        ParcelHelper.writeInterface(data, secondListener);
        I0(data, 5);
    }

    /**
     * Takes the binder from the reply G0 gives for code 1 and returns null if there is none.
     * Otherwise it reuses a same-process AdLoader or wraps the binder in AdLoaderProxy. The reply
     * is recycled only after the binder has been read.
     */
    @Override
    public final AdLoader getAdLoader() {
        Parcel reply = G0(j(), 1);
        IBinder readStrongBinder = reply.readStrongBinder();
        AdLoader adLoader = null;
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoader");
            if (queryLocalInterface instanceof AdLoader) {
                adLoader = (AdLoader) queryLocalInterface;
            } else {
                adLoader = new AdLoaderProxy(readStrongBinder, "com.google.android.gms.ads.internal.client.IAdLoader", 2);
            }
        }
        reply.recycle();
        return adLoader;
    }

    @Override
    public final void setAdListener(AdListenerParcel adListenerParcel) {
        Parcel data = j();
        ParcelHelper.writeParcelable(data, adListenerParcel);
        I0(data, 6);
    }

    @Override
    public final void setNativeAdOptions(NativeAdOptionsBinder optionsBinder) {
        Parcel data = j();
        ParcelHelper.writeInterface(data, optionsBinder);
        I0(data, 10);
    }

    /**
     * Sent with code 2, unlike the listener setters, which use 5, 6 and 10.
     */
    @Override
    public final void setAdLoadCallback(LoadCallbackBinder callbackBinder) {
        Parcel data = j();
        ParcelHelper.writeInterface(data, callbackBinder);
        I0(data, 2);
    }

    public AdLoaderBuilderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdLoaderBuilder", 2);
    }
}
