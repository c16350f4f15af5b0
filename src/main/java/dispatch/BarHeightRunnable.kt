package dispatch

import com.evrelix.statusbar.service.ui.batterybar.BatteryBarView

/**
 * Posted by BatteryBarView.setBarHeight (kind 4) while the bar has no layout params yet: once the
 * bar is attached, the height is applied again.
 */
class BarHeightRunnable(val value: Int, val kind: Int, val view: BatteryBarView) : Runnable {

    override fun run() {
        view.setBarHeight(value)
    }
}
