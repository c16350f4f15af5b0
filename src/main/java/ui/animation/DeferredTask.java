/*
 * A Runnable posted for a BatteryBarController, with kind choosing the work: kind 0 reads the side
 * padding from the app's shared preferences and applies it to the bar, and every other kind
 * re-applies the bar's current progress. The bar is read when the task runs, so it may already be
 * null after release.
 */
package ui.animation;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.internal.measurement.f5_2;
import com.evrelix.statusbar.R;
import com.evrelix.statusbar.service.ui.batterybar.BatteryBarView;

import prefs.PrefsNameProvider;

public final class DeferredTask implements Runnable {
    @Override public void run() {
        BatteryBarView bar;
        switch (this.kind) {
        case 0:
            BatteryBarController ctrl = this.controller;
            Context context = ctrl.context;
            // Mode 0 is Context.MODE_PRIVATE; the file name comes from PrefsNameProvider.
            SharedPreferences sp = context.getSharedPreferences(PrefsNameProvider.getPrefsName(context), 0);
            BatteryBarView view = ctrl.barView;
            // The stored integer under key_side_padding, or the resource default when none is
            // stored, is passed through f5_2.g before it reaches the view.
            int pixel = f5_2.g(context,
                sp.getInt(context.getString(R.string.key_side_padding),
                    context.getResources().getInteger(R.integer.default_side_padding)));
            // The controller may have released the view before this task ran.
            if (view != null) {
                view.setSidePadding(pixel);
            }
            return;
        case 1:
            bar = controller.barView;
            if (bar == null) {
                return;
            }
            // Kind 1 and every other kind take the same path: setBarProgress is called again with
            // the bar's current value.
            bar.setBarProgress(bar.getProgress());
            return;
        }
        bar = controller.barView;
            if (bar == null) {
                return;
            }
            bar.setBarProgress(bar.getProgress());
    }

    public final BatteryBarController controller;
    public final int kind;

    public DeferredTask(BatteryBarController controller, int messageType) {
        this.kind = messageType;
        this.controller = controller;
    }
}
