package app.lottie;

import android.content.Context;

import app.color.StatusBarColorViewModel;
import app.data.StatusBarAppConfigDao;
import app.data.StatusBarAppConfigEntity;

/**
 * Carries a target chosen by kind: kind 28 the StatusBarColorViewModel, whose colour settings it
 * saves; kind 29 the ColoringAdapter, which the colour pickers tell which row is being edited.
 */
public final class ColorAdapter {
    public final int kind;

    /** The target: the view model (kind 28) or the ColoringAdapter (kind 29). */
    public final Object coloringAdapter;

    public ColorAdapter(int kind, Object target) {
        this.kind = kind;
        this.coloringAdapter = target;
    }

    /**
     * Saves the colours of one row. The global row ("ssb_config_global") goes to the preferences
     * and the running status bar; an app's row is written to status_bar_app_config.
     */
    public final void applyColors(StatusBarAppConfigEntity config, Context context) {
        save(config, context);
    }

    /** Saves a row whose use-global switch changed, the same way as applyColors. */
    public final void applySettings(StatusBarAppConfigEntity config, Context context) {
        save(config, context);
    }

    private void save(StatusBarAppConfigEntity config, Context context) {
        StatusBarColorViewModel viewModel = (StatusBarColorViewModel) this.coloringAdapter;
        if ("ssb_config_global".equals(config.packageName)) {
            StatusBarColorViewModel.saveColorSettings(config, context);
            return;
        }
        StatusBarAppConfigDao dao = viewModel.configDao;
        // Room does not write on the main thread; the row is written on a background thread.
        new Thread(() -> dao.insert(config), "status-bar-colors").start();
    }
}
