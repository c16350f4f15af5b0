package app.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.audio2.BatteryMonitor

/**
 * The runtime receiver of battery and power changes (AppHelpers.registerScreenReceiver, with
 * GestureContext.createIntentFilter). It brings the current BatteryMonitor up to date and tells
 * its listeners.
 */
class ScreenReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val monitor = BatteryMonitor.instance ?: return
        if (intent.action == Intent.ACTION_BATTERY_CHANGED) {
            val level = intent.getIntExtra("level", -1)
            val scale = intent.getIntExtra("scale", 100)
            if (level >= 0 && scale > 0) monitor.levelPct = level * 100 / scale
        }
        monitor.charging = monitor.isCharging()
        monitor.notifyListeners()
    }
}
