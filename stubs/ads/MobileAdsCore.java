// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The process-wide state of the Mobile Ads start-up. No ads module is ever found here, so the
 * settings manager (initializer) stays null, start-up finishes at once with no adapters, and the
 * preloaders load nothing.
 */
public final class MobileAdsCore {
    private static MobileAdsCore instance;

    public final Object lock = new Object();
    public final Object handle = new Object();
    /** Set under lock before start-up runs: started or starting. */
    public boolean isLoaded;
    public boolean isFailed;
    public boolean isInitialized;
    public final ArrayList<Object> loadListeners = new ArrayList<>();
    /** The settings manager of the ads module; null, as no module is loaded. */
    public MobileAdsInitializer initializer;
    public AdPreloader interstitialPreloader;
    public AdPreloader rewardedPreloader;
    public AdPreloader appOpenPreloader;

    public static synchronized MobileAdsCore instance() {
        if (instance == null) {
            instance = new MobileAdsCore();
        }
        return instance;
    }

    /** Looks up the settings manager of the ads module for context: there is none. */
    public void loadSettings(Context context) {
        initializer = null;
    }

    /** Finishes start-up on the calling thread and tells every listener, with no adapter statuses. */
    public void initializeNow() {
        ArrayList<Object> listeners;
        synchronized (lock) {
            isInitialized = true;
            isFailed = false;
            listeners = new ArrayList<>(loadListeners);
            loadListeners.clear();
        }
        for (Object listener : listeners) {
            if (listener instanceof InitializationListener) {
                ((InitializationListener) listener).onInitializationComplete(Collections.emptyList());
            }
        }
    }

    /** Starts again after a failed start-up. */
    public void retry() {
        initializeNow();
    }
}
