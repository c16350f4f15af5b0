package adloader;

import android.app.Activity;

/**
 * Stand-in for the app's native-ad loader (ads are not rebuilt here): no ad is ever loaded, so
 * attaching it to a screen shows nothing and destroying it has nothing to release.
 */
public final class AdLoader {

    public void attach(Activity activity) {
    }

    public void destroy() {
    }
}
