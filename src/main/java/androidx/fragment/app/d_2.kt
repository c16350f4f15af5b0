package androidx.fragment.app

import android.os.BatteryManager
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import app.statusbar2.NotificationData
import com.evrelix.statusbar.service.MyNotificationService
import com.evrelix.statusbar.service.ui.batterybar.BatteryBarView

/**
 * Work posted to a view's or the main looper, chosen by [kind]:
 * - 5: battery-bar preview ([a] the bar, [b] its context, [c] the BatteryManager): shows the
 *   current charge level on the bar;
 * - 6: a notification was removed ([a] the notification service, [b] the removed notification,
 *   [c] the ranking map): every registered notification icon row rebuilds itself from the
 *   notifications still active.
 */
class d_2(private val a: Any?, private val b: Any?, private val c: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            5 -> {
                val bar = a as BatteryBarView
                val batteryManager = c as BatteryManager
                val level = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                // Integer.MIN_VALUE means the property is not supported; the bar then stays as set.
                if (level != Int.MIN_VALUE) bar.setBarProgress(level.toFloat())
            }
            6 -> {
                val service = a as MyNotificationService
                val sbn = b as StatusBarNotification
                val rankingMap = c as NotificationListenerService.RankingMap?
                val ranking = NotificationListenerService.Ranking()
                rankingMap?.getRanking(sbn.key, ranking)
                val data = NotificationData(sbn, rankingMap, ranking)
                for (icons in service.notificationIcons) icons.updateIcons(data)
            }
        }
    }
}
