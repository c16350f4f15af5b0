package ads;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Full-screen ad helper of the main screen. start() asks for an ad once per helper; isLoaded turns
 * true only when one has arrived, which the ads stand-ins never deliver, so nothing is shown.
 */
public final class PreviewHelper {
    public static PreviewHelper instance;

    public WeakReference<Activity> activity;
    public boolean isActive;
    public boolean isLoaded;

    public PreviewHelper(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    /** The screen that would show the ad. */
    public void attach(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void start() {
        if (isActive) {
            return;
        }
        isActive = true;
        isLoaded = false;
    }
}
