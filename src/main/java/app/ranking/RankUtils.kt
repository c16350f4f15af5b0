package app.ranking

import android.service.notification.NotificationListenerService

/** Ranking helpers of the notification listener. */
object RankUtils {
    /** The importance the system gave the notification (NotificationManager.IMPORTANCE_*). */
    @JvmStatic
    fun getImportance(ranking: NotificationListenerService.Ranking): Int = ranking.importance
}
