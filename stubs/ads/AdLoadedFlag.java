// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads;

import android.os.IBinder;

import java.util.List;

/** The start-up callback given to the settings manager: marks the SDK as initialised. */
public final class AdLoadedFlag implements AdLoadListener {
    public final MobileAdsCore ads;

    public AdLoadedFlag(MobileAdsCore ads) {
        this.ads = ads;
    }

    @Override
    public void onInitializationComplete(List adapterStatuses) {
        ads.initializeNow();
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
