/*
 * Pairs a status bar notification with its own ranking and the optional full ranking map.
 */
package app.statusbar2

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

data class NotificationData(
    val sbn: StatusBarNotification,
    val rankingMap: NotificationListenerService.RankingMap?,
    val ranking: NotificationListenerService.Ranking
)
