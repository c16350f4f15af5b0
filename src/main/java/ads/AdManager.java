package ads;

import android.app.Activity;
import android.os.RemoteException;

import androidx.preference.Preference;

import java.lang.ref.WeakReference;

/**
 * The app's ad manager: the settings screens hand it their ad preferences, and the ad views pause,
 * resume and destroy it with their host. No ad network is served here, so no ad is ever loaded:
 * every ad preference is hidden instead of waiting for an ad.
 */
public class AdManager {
    /** Null until the app creates its ad manager. */
    public static AdManager instance;

    public WeakReference<Activity> activity;
    public boolean paused;
    public boolean destroyed;

    public void setActivity(Activity host) {
        this.activity = new WeakReference<>(host);
    }

    /** No ad will come, so the ad preference is hidden at once instead of waiting for one. */
    public void loadAd(Preference preference) {
        if (preference != null) {
            preference.setVisible(false);
        }
    }

    public void bindAdPreference(Preference preference) {
        loadAd(preference);
    }

    public void bindPreference(Preference preference) {
        loadAd(preference);
    }

    public void pause() throws RemoteException {
        paused = true;
    }

    public void resume() throws RemoteException {
        if (!destroyed) {
            paused = false;
        }
    }

    public void destroy() throws RemoteException {
        destroyed = true;
        paused = true;
        activity = null;
    }
}
