/*
 * Sends each MediationAdapterListener callback across the binder. Every method takes a parcel from
 * j(), writes its arguments in order and passes the parcel with its transaction code to I0.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.Parcel;

import ads.ResponseInfoParcel;
import ads.r0_2;
import com.google.android.gms.internal.measurement.x_2;

/**
 * Remote side of MediationAdapterListener. Each call uses the code under which
 * MediationAdapterListenerStub.onTransact reads it.
 */
public final class MediationAdapterListenerProxy extends x_2 implements MediationAdapterListener {
    public MediationAdapterListenerProxy(IBinder iBinder) {
        // The descriptor string names the remote interface and is handed to the superclass
        // together with iBinder.
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener", 2);
    }

    @Override
    public final void onAdLoaded() {
        I0(j(), 1);
    }

    @Override
    public final void onAdOpened() {
        I0(j(), 2);
    }

    @Override
    public final void onRewarded(int amount) {
        Parcel data = j();
        data.writeInt(amount);
        // The amount goes out as a single int, so the reading side must read exactly one int for
        // it.
        I0(data, 3);
    }

    @Override
    public final void onAdLeftApplication() {
        I0(j(), 4);
    }

    @Override
    public final void onAdClosed() {
        I0(j(), 5);
    }

    @Override
    public final void onAdClicked() {
        I0(j(), 6);
    }

    @Override
    public final void onAppEvent(String name, String data) {
        Parcel parcel = j();
        parcel.writeString(name);
        parcel.writeString(data);
        // name is written before data, and Parcel values are read back in write order, so swapping
        // these lines would swap the two strings on the other side.
        I0(parcel, 9);
    }

    @Override
    public final void onAdImpression(ImpressionInfo impressionInfo, String data) {
        I0(j(), 8);
    }

    @Override
    public final void onAdError(int errorCode, String message) {
        Parcel data = j();
        data.writeInt(errorCode);
        data.writeString(message);
        // The codes are not consecutive: 7 and 10 to 21 are used by none of these methods, and the
        // error, metadata and load-failure calls sit at 22, 23 and 24.
        I0(data, 22);
    }

    @Override
    public final void onAdMetadata(ResponseInfoParcel responseInfoParcel) {
        Parcel data = j();
        ParcelHelper.writeParcelable(data, responseInfoParcel);
        I0(data, 23);
    }

    @Override
    public final void onLoadFailed(r0_2 error) {
        Parcel data = j();
        ParcelHelper.writeParcelable(data, error);
        I0(data, 24);
    }
}
