/*
 * Client side of NativeAdViewDelegate. Each method builds a parcel with j(), writes its arguments
 * in a fixed order and passes the parcel to I0 with its own transaction code. getAssetView is the
 * exception: it uses G0 and reads a binder from the parcel G0 returns. The remote side must use
 * the same codes and read arguments in the same order.
 */
package ads.bridge;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.measurement.x_2;

import dynamic.ObjectWrapper;
import dynamic.ObjectWrapperStub;

public final class NativeAdViewDelegateProxy extends x_2 implements NativeAdViewDelegate {
    public NativeAdViewDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate", 2);
    }

    @Override
    public final void setContext(ObjectWrapper objectWrapper) {
        Parcel data = j();
        ParcelHelper.writeInterface(data, objectWrapper);
        I0(data, 3);
    }

    @Override
    public final void setAsset(String str, ObjectWrapperStub objectWrapperStub) {
        Parcel data = j();
        data.writeString(str);
        ParcelHelper.writeInterface(data, objectWrapperStub);
        I0(data, 1);
    }

    @Override
    public final void setAssetVisibility(ObjectWrapperStub objectWrapperStub, int visibility) {
        Parcel data = j();
        ParcelHelper.writeInterface(data, objectWrapperStub);
        data.writeInt(visibility);
        I0(data, 5);
    }

    @Override
    public final void setMediaView(ObjectWrapperStub objectWrapperStub) {
        Parcel data = j();
        ParcelHelper.writeInterface(data, objectWrapperStub);
        I0(data, 9);
    }

    @Override
    public final void setClickHandler(ObjectWrapperStub objectWrapperStub) {
        Parcel data = j();
        ParcelHelper.writeInterface(data, objectWrapperStub);
        I0(data, 7);
    }

    @Override
    public final ObjectWrapper getAssetView(String str) {
        Parcel data = j();
        data.writeString(str);
        Parcel reply = G0(data, 2);
        ObjectWrapper assetView = ObjectWrapperStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return assetView;
    }

    @Override
    public final void setOverlay(ObjectWrapper objectWrapper) {
        Parcel data = j();
        ParcelHelper.writeInterface(data, objectWrapper);
        I0(data, 6);
    }

    @Override
    public final void setListener(NativeAdViewListener nativeAdViewListener) {
        Parcel data = j();
        ParcelHelper.writeInterface(data, nativeAdViewListener);
        I0(data, 8);
    }
}
