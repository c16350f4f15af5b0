package compat

import android.app.Notification
import android.app.NotificationManager
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import com.evrelix.statusbar.service.MyNotificationService

/**
 * Importance of posted notifications, from the listener's ranking.
 */
object RankUtils {

    @JvmStatic
    fun getImportance(ranking: NotificationListenerService.Ranking): Int = ranking.importance

    /**
     * Whether the notification is ranked high or above in the notification service's current
     * ranking. Without the service or a ranking for its key, the notification's own priority
     * decides (high or max).
     */
    @JvmStatic
    fun isPriorityNotification(sbn: StatusBarNotification): Boolean {
        val ranking = NotificationListenerService.Ranking()
        val ranked = try {
            MyNotificationService.instance?.currentRanking?.getRanking(sbn.key, ranking) == true
        } catch (e: SecurityException) {
            // The listener is not connected (yet), so it may not read the ranking.
            false
        }
        if (ranked) return getImportance(ranking) >= NotificationManager.IMPORTANCE_HIGH
        @Suppress("DEPRECATION")
        return sbn.notification.priority >= Notification.PRIORITY_HIGH
    }
}
