package ads.bridge;

import android.os.IInterface;
import android.os.RemoteException;

import ads.ResponseInfoParcel;
import ads.r0_2;

/**
 * Callbacks of a mediation adapter, local (MediationAdapterListenerStub) or remote
 * (MediationAdapterListenerProxy).
 */
public interface MediationAdapterListener extends IInterface {
    void onAdClicked();

    void onAdClosed();

    void onAdError(int errorCode, String message);

    void onAdImpression(ImpressionInfo impressionInfo, String data);

    void onAdLeftApplication();

    void onAdLoaded();

    void onAdMetadata(ResponseInfoParcel responseInfoParcel);

    void onAdOpened();

    void onAppEvent(String name, String data);

    void onRewarded(int amount);

    /** The adapter failed to load; the error carries code, message, domain and cause. */
    void onLoadFailed(r0_2 error) throws RemoteException;
}
