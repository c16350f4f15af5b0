package adloader;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

import callbacks.ErrorReporter;

/**
 * Stand-in for the app's native-ad loader (AdsManager holds seven; ads are not rebuilt here): no
 * ad is ever loaded: a request for a native ad fails at once with "no fill", and the callback
 * takes the empty ad view away.
 */
public final class AdLoader {
    /** Google Mobile Ads' ERROR_CODE_NO_FILL. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public boolean isInitialized;
    public Context context;
    /** The billing container the main screen hands over with the application context. */
    public Object billingState;
    public boolean isLoaded;
    public boolean destroyed;
    public WeakReference<Activity> activity;

    /** Remembers the activity that shows this loader's ads. */
    public void attach(Activity host) {
        this.activity = new WeakReference<>(host);
    }

    /** Starts loading ads in the background; with no ad network nothing arrives. */
    public void load() {
        isLoaded = false;
    }

    /** Asks for one native ad for callback's view; none can come, so the request fails. */
    public void loadNativeAd(ErrorReporter callback) {
        if (callback != null) {
            callback.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }

    public void destroy() {
        destroyed = true;
        isLoaded = false;
        activity = null;
        context = null;
    }
}
