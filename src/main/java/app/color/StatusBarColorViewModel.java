/*
 * Holds state for the status bar colour screen: it saves the global colour settings to shared
 * preferences and pushes them to a running overlay, starts an app scan on a coroutine, exposes the
 * scan rows as LiveData taken from queue, and clears per-app rows on a worker thread before
 * calling back on the main thread. configDao must be assigned before resetAll is called.
 */
package app.color;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.billing.BillingManager;
import app.coloring.AppColorData;
import app.data.StatusBarAppConfigDao;
import app.data.StatusBarAppConfigEntity;
import app.data.StatusBarAppsPresenter;
import app.lottie.ColorAdapter;
import app.statusbar.StatusBarController;
import app.statusbar.sheet.StatusBarOverlay;
import app.tasks.QueueInitializer;

import com.evrelix.statusbar.R;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.GlobalScope;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import lazy.SynchronizedLazy;

import prefs.PrefsNameProvider;

public final class StatusBarColorViewModel extends ViewModel {

    public final BillingManager owner;
    public final SynchronizedLazy queue;
    public StatusBarAppsPresenter presenter;
    public final ColorAdapter callback;
    public boolean pending;
    /** The per-app colour rows; set by the screen before the first scan. */
    public StatusBarAppConfigDao configDao;

    public StatusBarColorViewModel(BillingManager owner) {
        super();
        this.owner = owner;
        // getItems casts the value held here to MutableLiveData, so it must yield one or getItems
        // throws ClassCastException.
        this.queue = new SynchronizedLazy(new QueueInitializer(7));
        this.callback = new ColorAdapter(28, this);
    }

    public static void saveColorSettings(StatusBarAppConfigEntity config, Context context) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so later reads of this file see the new values immediately.
        SharedPreferences sharedPreferences = context.getSharedPreferences(PrefsNameProvider.getPrefsName(context), Context.MODE_PRIVATE);
        sharedPreferences.edit()
                .putString(context.getString(R.string.key_status_bar_color_method_global), config.colorMethod)
                .putInt(context.getString(R.string.key_status_bar_accent_color_global), config.accentColor)
                .putInt(context.getString(R.string.key_status_bar_background_color_global), config.backgroundColor)
                .apply();

        // Push the new colours to the running overlay, if there is one
        StatusBarOverlay overlay = StatusBarOverlay.instance;
        // The overlay instance and its controller may both be absent; then only the stored
        // preferences change. The controller receives the config before updateColor is called.
        if (overlay != null) {
            StatusBarController gestureController = overlay.gestureController;
            if (gestureController != null) {
                gestureController.setPlaceholderNotification(config);
                gestureController.updateColor();
            }
        }
    }

    public final void scanInstalledApps(Context context) {
        ArrayList apps = new ArrayList();

        PackageManager packageManager = context.getPackageManager();
        ArrayList groupId = new ArrayList();
        ArrayList groupKey = new ArrayList();
        AppListInitializer onPackageAdded = new AppListInitializer(
                context, packageManager, groupKey, groupId, apps, null, this
        );
        // Returns right away; the scan runs on GlobalScope, which is not cancelled when this
        // ViewModel is cleared.
        CoroutineLauncher.launch(GlobalScope.INSTANCE, null, onPackageAdded, 3);
    }

    /** The rows of the last scan (the global row is added by the screen). */
    public final MutableLiveData<ArrayList<AppColorData>> getItems() {
        return (MutableLiveData<ArrayList<AppColorData>>) this.queue.getValue();
    }

    /**
     * Forgets every per-app colour row (each app follows the global colours again), then runs
     * onDone on the main thread.
     */
    public final void resetAll(Function0 onDone) {
        // Read on the calling thread; if it is still null, the worker thread throws on deleteAll
        // and onDone never runs.
        StatusBarAppConfigDao dao = this.configDao;
        new Thread(() -> {
            dao.deleteAll();
            // onDone runs on the main thread, and only after deleteAll has returned.
            new Handler(Looper.getMainLooper()).post(onDone::invoke);
        }, "status-bar-colors").start();
    }
}
