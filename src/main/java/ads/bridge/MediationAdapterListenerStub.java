/*
 * Receives mediation adapter events over a binder and forwards some of them to a
 * MediationResponseMetadataProxy. onTransact maps each incoming code to one of three things: a
 * listener method, a direct forward, or reading and dropping its arguments. A forward wraps the
 * AdListenerDelegate in an ObjectWrapperStub and writes it first into a parcel taken from the
 * delegate's j(), then adds any payload. It passes that parcel to I0 with an outgoing code that
 * differs from the incoming one. When the delegate is null nothing is sent, yet every handled code
 * still gets a success reply.
 */
package ads.bridge;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import ads.ResponseInfoParcel;
import ads.r0_2;
import dynamic.ObjectWrapperStub;
import mediation.AdListenerDelegate;

public final class MediationAdapterListenerStub extends BinderStub implements MediationAdapterListener {
    public final AdListenerDelegate adListener;
    public final MediationResponseMetadataProxy delegate;

    /**
     * Each forward checks the delegate for null first, so a null delegate turns every forward into
     * a no-op.
     */
    public MediationAdapterListenerStub(AdListenerDelegate adListenerDelegate, MediationResponseMetadataProxy mediationResponseMetadataProxy) {
        super("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
        this.adListener = adListenerDelegate;
        this.delegate = mediationResponseMetadataProxy;
    }

    /**
     * Returns null for a null binder. If the binder resolves locally under this descriptor to a
     * MediationAdapterListener, that object is used directly; otherwise calls go through a new
     * MediationAdapterListenerProxy.
     */
    public static MediationAdapterListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
        return queryLocalInterface instanceof MediationAdapterListener ? (MediationAdapterListener) queryLocalInterface : new MediationAdapterListenerProxy(iBinder);
    }

    @Override
    public void onAdLoaded() {
        MediationResponseMetadataProxy mediationResponseMetadataProxy = this.delegate;
        if (mediationResponseMetadataProxy != null) {
            ObjectWrapperStub objectWrapperStub = new ObjectWrapperStub(this.adListener);
            Parcel data = mediationResponseMetadataProxy.j();
            ParcelHelper.writeInterface(data, objectWrapperStub);
            mediationResponseMetadataProxy.I0(data, 8);
        }
    }

    /**
     * No incoming code in onTransact routes to this method, so errors never reach the delegate.
     */
    @Override
    public void onAdError(int errorCode, String str) {
    }

    /**
     * Incoming codes 23 and 24 read a ResponseInfoParcel but do not call this method.
     */
    @Override
    public void onAdMetadata(ResponseInfoParcel responseInfoParcel) {
    }

    // Like onAdError, a load failure is not passed on to the delegate.
    @Override
    public void onLoadFailed(r0_2 error) {
    }

    @Override
    public void onAdOpened() {
        MediationResponseMetadataProxy mediationResponseMetadataProxy = this.delegate;
        if (mediationResponseMetadataProxy != null) {
            ObjectWrapperStub objectWrapperStub = new ObjectWrapperStub(this.adListener);
            Parcel data = mediationResponseMetadataProxy.j();
            ParcelHelper.writeInterface(data, objectWrapperStub);
            mediationResponseMetadataProxy.I0(data, 6);
        }
    }

    @Override
    public void onAdImpression(ImpressionInfo impressionInfo, String str) {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
        MediationResponseMetadataProxy mediationResponseMetadataProxy = this.delegate;
        if (mediationResponseMetadataProxy != null) {
            ObjectWrapperStub objectWrapperStub = new ObjectWrapperStub(this.adListener);
            Parcel data = mediationResponseMetadataProxy.j();
            ParcelHelper.writeInterface(data, objectWrapperStub);
            mediationResponseMetadataProxy.I0(data, 4);
        }
    }

    @Override
    public void onAppEvent(String str, String str2) {
    }

    @Override
    public void onAdClicked() {
        MediationResponseMetadataProxy mediationResponseMetadataProxy = this.delegate;
        if (mediationResponseMetadataProxy != null) {
            ObjectWrapperStub objectWrapperStub = new ObjectWrapperStub(this.adListener);
            Parcel data = mediationResponseMetadataProxy.j();
            ParcelHelper.writeInterface(data, objectWrapperStub);
            mediationResponseMetadataProxy.I0(data, 3);
        }
    }

    @Override
    public void onRewarded(int amount) {
        MediationResponseMetadataProxy mediationResponseMetadataProxy = this.delegate;
        if (mediationResponseMetadataProxy != null) {
            ObjectWrapperStub objectWrapperStub = new ObjectWrapperStub(this.adListener);
            Parcel data = mediationResponseMetadataProxy.j();
            ParcelHelper.writeInterface(data, objectWrapperStub);
            data.writeInt(amount);
            mediationResponseMetadataProxy.I0(data, 9);
        }
    }

    // Dispatches incoming transaction codes; unsupported codes are read and ignored.
    @Override
    public boolean onTransact(int code, Parcel parcel, Parcel reply) {
        // Both fields are read into locals once; the direct-forward cases below use these locals
        // instead of calling listener methods.
        AdListenerDelegate adListenerDelegate = this.adListener;
        MediationResponseMetadataProxy mediationResponseMetadataProxy = this.delegate;
        switch (code) {
            case 1:
                onAdLoaded();
                break;
            case 2:
                onAdOpened();
                break;
            case 3:
                // The int is read before enforceNoDataAvail runs; every case that reads arguments
                // calls it after its last read.
                int readInt = parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                onRewarded(readInt);
                break;
            // These codes read nothing from the parcel and go straight to the success reply.
            case 4:
            case 8:
            case 11:
            case 15:
            case 20:
                break;
            case 5:
                onAdClosed();
                break;
            case 6:
                onAdClicked();
                break;
            case 7:
                IBinder readStrongBinder = parcel.readStrongBinder();
                if (readStrongBinder != null) {
                    readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationResponseMetadata");
                }
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            case 9:
                parcel.readString();
                parcel.readString();
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            case 10:
                IBinder readStrongBinder2 = parcel.readStrongBinder();
                if (readStrongBinder2 != null) {
                    readStrongBinder2.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd");
                }
                parcel.readString();
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            case 12:
                parcel.readString();
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            case 13:
                // Code 13 has no listener method and goes straight to the delegate as code 5.
                if (mediationResponseMetadataProxy != null) {
                    ObjectWrapperStub objectWrapperStub = new ObjectWrapperStub(adListenerDelegate);
                    Parcel data = mediationResponseMetadataProxy.j();
                    ParcelHelper.writeInterface(data, objectWrapperStub);
                    mediationResponseMetadataProxy.I0(data, 5);
                    break;
                }
                break;
            case 14:
                RewardItemParcel receivedReward = (RewardItemParcel) ParcelHelper.readParcelable(parcel, RewardItemParcel.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            case 16:
                IBinder readStrongBinder3 = parcel.readStrongBinder();
                RewardItemProxy rewardItemProxy = null;
                // A binder that resolves locally to a RewardItemProxy is reused; otherwise a new
                // RewardItemProxy wraps it with the IRewardItem descriptor and variant 2.
                if (readStrongBinder3 != null) {
                    IInterface queryLocalInterface = readStrongBinder3.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
                    rewardItemProxy = queryLocalInterface instanceof RewardItemProxy ? (RewardItemProxy) queryLocalInterface : new RewardItemProxy(readStrongBinder3, "com.google.android.gms.ads.internal.rewarded.client.IRewardItem", 2);
                }
                ParcelHelper.enforceNoDataAvail(parcel);
                if (mediationResponseMetadataProxy != null) {
                    ObjectWrapperStub objectWrapperStub2 = new ObjectWrapperStub(adListenerDelegate);
                    // The reward's type is read through G0 code 1 and its amount through G0 code
                    // 2, with each reply recycled after its single read. For example, type "coins"
                    // and amount 10 become RewardItemParcel("coins", 10), which is written after
                    // the wrapper and sent as code 7.
                    Parcel typeReply = rewardItemProxy.G0(rewardItemProxy.j(), 1);
                    String type = typeReply.readString();
                    typeReply.recycle();
                    Parcel amountReply = rewardItemProxy.G0(rewardItemProxy.j(), 2);
                    int amount = amountReply.readInt();
                    amountReply.recycle();
                    RewardItemParcel rewardItemParcel = new RewardItemParcel(type, amount);
                    Parcel rewardData = mediationResponseMetadataProxy.j();
                    ParcelHelper.writeInterface(rewardData, objectWrapperStub2);
                    ParcelHelper.writeParcelable(rewardData, rewardItemParcel);
                    mediationResponseMetadataProxy.I0(rewardData, 7);
                    break;
                }
                break;
            case 17:
                parcel.readInt();
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            case 18:
                // Code 18 goes straight to the delegate as code 11, the same pattern as codes 13
                // and 25.
                if (mediationResponseMetadataProxy != null) {
                    ObjectWrapperStub objectWrapperStub3 = new ObjectWrapperStub(adListenerDelegate);
                    Parcel data2 = mediationResponseMetadataProxy.j();
                    ParcelHelper.writeInterface(data2, objectWrapperStub3);
                    mediationResponseMetadataProxy.I0(data2, 11);
                    break;
                }
                break;
            case 19:
                Bundle bundle = (Bundle) ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            case 21:
                parcel.readString();
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            case 22:
                parcel.readInt();
                parcel.readString();
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            case 23:
                ResponseInfoParcel responseInfoParcel = (ResponseInfoParcel) ParcelHelper.readParcelable(parcel, ResponseInfoParcel.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            case 24:
                ResponseInfoParcel responseInfoParcel2 = (ResponseInfoParcel) ParcelHelper.readParcelable(parcel, ResponseInfoParcel.CREATOR);
                ParcelHelper.enforceNoDataAvail(parcel);
                break;
            case 25:
                if (mediationResponseMetadataProxy != null) {
                    // Code 25 goes out as code 13 with only the wrapped listener.
                    ObjectWrapperStub objectWrapperStub4 = new ObjectWrapperStub(adListenerDelegate);
                    Parcel data3 = mediationResponseMetadataProxy.j();
                    ParcelHelper.writeInterface(data3, objectWrapperStub4);
                    mediationResponseMetadataProxy.I0(data3, 13);
                    break;
                }
                break;
            default:
                // Unknown codes return false without writing to reply.
                return false;
        }
        // Every handled case reaches this success reply, forwarded or not, so the caller cannot
        // tell a dropped event from a delivered one.
        reply.writeNoException();
        return true;
    }
}
