package notifications

import android.provider.Settings
import com.evrelix.statusbar.service.MyNotificationService

/**
 * Posted by the notification service [kind] 0: ends the temporary heads-up window it opened
 * for an allowed notification, switching heads-up off again while the ticker runs.
 */
class HideHeadsUpRunnable(private val kind: Int, private val service: MyNotificationService) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Same failure handling as where heads-up was switched on: the write needs
                // WRITE_SECURE_SETTINGS, and a failed write is only printed.
                try {
                    Settings.Global.putString(service.contentResolver, "heads_up_notifications_enabled", 0.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                service.headsUpActive = false
            }
        }
    }
}
