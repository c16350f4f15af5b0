/*
 * Receives load-result calls over a binder and forwards them to a TickerPrefs callback. Code 1
 * delivers the LoadedAd given at construction. Code 2 unmarshals a ResponseInfoParcel and delivers
 * its converted response info.
 */
package ads;

import android.os.Parcel;

import ads.bridge.BinderStub;
import ads.bridge.LoadedAd;
import ads.bridge.ParcelHelper;
import app.tasks.TickerPrefs;

public final class AdLoadCallbackStub extends BinderStub {
    public final TickerPrefs callback;
    public final LoadedAd ad;

    public AdLoadCallbackStub(TickerPrefs callbackCommonJSBridge, LoadedAd loadedAd) {
        super("com.google.android.gms.ads.internal.client.IAdLoadCallback");
        this.callback = callbackCommonJSBridge;
        this.ad = loadedAd;
    }

    /**
     * Returns false and writes nothing for codes other than 1 or 2. Code 1 does nothing unless
     * both the callback and the ad are set.
     */
    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        TickerPrefs c = this.callback;
        if (i == 1) {
            if (c != null) {
                LoadedAd ad = this.ad;
                if (ad != null) {
                    c.onNext(ad);
                }
            }
        } else {
            if (i != 2) {
                return false;
            }
            // The parcel is read even when the callback is null, so its data is consumed either
            // way.
            ResponseInfoParcel in = (ResponseInfoParcel) ParcelHelper.readParcelable(parcel, ResponseInfoParcel.CREATOR);
            ParcelHelper.enforceNoDataAvail(parcel);
            if (c != null) {
                c.onSubscribe(in.toResponseInfo());
            }
        }
        parcel2.writeNoException();
        return true;
    }
}
