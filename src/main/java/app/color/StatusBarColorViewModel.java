package app.color;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.lifecycle.ViewModel;

import app.billing.BillingManager;
import app.coroutine.InstalledAppsScanner;
import app.data.StatusBarAppConfigEntity;
import app.data.StatusBarAppsPresenter;
import app.lottie.ColorAdapter;
import app.statusbar.StatusBarController;
import app.statusbar.sheet.StatusBarOverlay;
import app.tasks.QueueInitializer;

import com.evrelix.statusbar.R;

import coroutines.CoroutineLauncher;
import coroutines.MainDispatcher;

import java.util.ArrayList;

import lazy.SynchronizedLazy;

import prefs.PrefsNameProvider;

/**
 * View model for status bar colour settings and the installed-apps scan.
 */
public final class StatusBarColorViewModel extends ViewModel {

    public final BillingManager owner;
    public final SynchronizedLazy queue;
    public StatusBarAppsPresenter presenter;
    public final ColorAdapter callback;
    public boolean pending;

    public StatusBarColorViewModel(BillingManager owner) {
        super();
        this.owner = owner;
        this.queue = new SynchronizedLazy(new QueueInitializer(7));
        this.callback = new ColorAdapter(28, this);
    }

    /**
     * Writes the three global colour keys with apply(), which updates the in-memory preferences at
     * once and writes them to disk in the background.
     */
    public static void saveColorSettings(StatusBarAppConfigEntity config, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PrefsNameProvider.getPrefsName(context), Context.MODE_PRIVATE);
        sharedPreferences.edit()
                .putString(context.getString(R.string.key_status_bar_color_method_global), config.colorMethod)
                .putInt(context.getString(R.string.key_status_bar_accent_color_global), config.accentColor)
                .putInt(context.getString(R.string.key_status_bar_background_color_global), config.backgroundColor)
                .apply();

        // Push the new colours to the running overlay, if there is one
        StatusBarOverlay overlay = StatusBarOverlay.instance;
        // With no running overlay or controller, only the stored values change.
        if (overlay != null) {
            StatusBarController gestureController = overlay.gestureController;
            if (gestureController != null) {
                // The config is assigned before update() so the update sees the new colours.
                gestureController.colorConfig = config;
                gestureController.update();
            }
        }
    }

    /**
     * Builds three empty lists and hands them to the scanner. This method keeps no reference to
     * them afterwards.
     */
    public final void scanInstalledApps(Context context) {
        ArrayList apps = new ArrayList();

        PackageManager packageManager = context.getPackageManager();
        ArrayList groupId = new ArrayList();
        ArrayList groupKey = new ArrayList();
        // The scanner takes groupKey before groupId, the reverse of the order they are declared
        // in.
        InstalledAppsScanner onPackageAdded = new InstalledAppsScanner(
                context, packageManager, groupKey, groupId, apps, null, this
        );
        CoroutineLauncher.launch(MainDispatcher.dispatcher, null, onPackageAdded, 3);
    }
}
