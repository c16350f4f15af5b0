/*
 * Passes battery updates to the controller's bar: it sets progress to the level percentage, and
 * when showWhenLow is set it turns a white shimmer on while charging and off otherwise.
 */
package ui.animation;

import android.graphics.Color;

import app.audio2.BatteryData;

import com.evrelix.statusbar.service.ui.batterybar.BatteryBarView;

public final class BatteryListener implements app.audio2.BatteryListener {
    public final BatteryBarController controller;

    @Override
    public void onBatteryChanged(BatteryData data) {
        BatteryBarView v;

        BatteryBarController controller = this.controller;
        BatteryBarView view = controller.barView;
        
        // The bar must still exist when an update arrives: getClass() throws NullPointerException
        // once release has cleared barView, while the shimmer branches just return on null.
        view.getClass();
        view.setBarProgress(data.levelPct);

        if (controller.showWhenLow) {
            if (data.isCharging) {
                v = controller.barView;
                if (v == null) return;
                v.setShimmering(Color.WHITE, true);
            }
            else {
                if (data.isCharging) return;
                v = controller.barView;
                if (v == null) return;
                v.setShimmering(Color.WHITE, false);
            }
        }
    }

    public BatteryListener(BatteryBarController controller) {
        this.controller = controller;
    }
}
