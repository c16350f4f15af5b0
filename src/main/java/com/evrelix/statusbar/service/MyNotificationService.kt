/*
 * Listens for system notification events, keeps a cache of them keyed by notification key, and
 * hands the UI work to the main thread. Every callback except the null check on removal does
 * nothing unless MyAccessibilityService reports it is running or forceEnabled is set. A posted
 * notification takes this path: group summaries are dropped, and alert-once updates of cached keys
 * only refresh their icons. Otherwise the cache is updated and the notification is checked against
 * the active session's blacklists, which can switch the global heads-up setting on and schedule
 * hideHeadsUpRunnable 3 s later. Finally it is handed to NotificationPoster.
 */
package com.evrelix.statusbar.service

import android.app.Notification
import android.app.NotificationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.util.Log
import androidx.fragment.app.d_2
import appearance.ActiveSession
import arrays.ArrayUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evrelix.statusbar.service.ui.statusbar.widgets.NotificationIcons
import compat.RankUtils
import app.common.NotificationIconLoader
import notifications.HideHeadsUpRunnable
import notifications.NotificationEntry
import app.statusbar2.NotificationPoster
import app.tasks.DispatchRunnable
import app.repo.StatusBarUtils
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref

class MyNotificationService : NotificationListenerService() {

    companion object {

        /**
         * Set from init before any callback can run, and cleared in onListenerDisconnected.
         */
        @JvmField
        var instance: MyNotificationService? = null

    }

    init {
        instance = this
    }

    /**
     * Iteration works on a snapshot, so adding or removing icon containers during the alert-once
     * loop does not throw.
     */
    val notificationIcons = CopyOnWriteArrayList<NotificationIcons>()
    /**
     * Filled on connect, written on each non-summary post and emptied per key on removal.
     */
    val notificationCache = HashMap<String, NotificationEntry>()

    var forceEnabled = false
    var headsUpActive = false

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the service; it
     * only schedules and cancels hideHeadsUpRunnable.
     */
    val handler = Handler()
    val hideHeadsUpRunnable = HideHeadsUpRunnable(0, this)

    /**
     * activeNotifications can throw, for example before the listener is connected. On failure this
     * logs, reports to Crashlytics and returns an empty array, so callers can iterate without
     * checks.
     */
    fun getActiveNotificationsSafe(): Array<StatusBarNotification> {
        return try {
            activeNotifications
        } catch (e: Exception) {
            Log.e("SuperStatusBar", "", e)
            FirebaseCrashlytics.getInstance().recordException(e)
            arrayOf()
        }
    }

    override fun onListenerConnected() {
        // Seeds the cache with notifications already showing when the listener binds, so later
        // alert-once updates for them count as known.
        getActiveNotificationsSafe().forEach {
            notificationCache[it.key] = NotificationEntry(it)
        }
    }

    override fun onListenerDisconnected() {
        notificationIcons.clear()
        notificationCache.clear()
        instance = null
    }

    override fun onNotificationPosted(sbn: StatusBarNotification, ranking: RankingMap) {
        if (!MyAccessibilityService.serviceRunning && !forceEnabled) return
        val wrapNotification = StatusBarUtils.wrapNotification(sbn, ranking)
        val wrappedSbn = wrapNotification.sbn

        val notification = sbn.notification
        // The ranking-based priority check needs API 24; below that only the message category
        // counts as high priority.
        val isPriority = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && RankUtils.isPriorityNotification(sbn)
        val isCategoryMessage = notification.category == Notification.CATEGORY_MESSAGE

        val isHighPriority = isPriority || isCategoryMessage
        // Group summaries are neither cached nor shown.
        val hidden = (sbn.notification.flags and Notification.FLAG_GROUP_SUMMARY) == Notification.FLAG_GROUP_SUMMARY
        if (hidden) return

        // Alert-once update of an already known notification: only refresh its icons
        if ((sbn.notification.flags and Notification.FLAG_ONLY_ALERT_ONCE) == Notification.FLAG_ONLY_ALERT_ONCE && notificationCache.containsKey(sbn.key)) {
            notificationIcons.forEach {
                if (it.iconMap.containsKey(wrappedSbn.key)) {
                    it.iconMap[wrappedSbn.key]!!.sbn = wrappedSbn
                    it.iconMap[wrappedSbn.key]!!.iconView
                        .setIcon(NotificationIconLoader.loadIcon(it.context,
                            wrappedSbn, it.style))
                }
            }
            return
        }

        // This scan must run before the cache write below, otherwise the new entry would always
        // match itself. It compares numeric ids, not keys, and the first match sets the value. For
        // example, a cached entry with id 7 and a new post with id 7 that is neither priority nor
        // a message gives true; an unseen id gives false.
        var suppressedVar: Boolean? = null
        notificationCache.values.forEach {
            if (it.sbn.id == sbn.id && suppressedVar == null) {
                suppressedVar = !isHighPriority
            }
        }
        if (suppressedVar == null) {
            suppressedVar = false
        }

        notificationCache[sbn.key] = NotificationEntry(sbn)


        // shouldAllow is true when the package is in the session blacklist or the category is in
        // the category blacklist; with no session it stays false.
        val settings = ActiveSession.instance
        var shouldAllow = false
        if (settings != null) {
            shouldAllow =
                    ArrayUtils.containsValue(settings.blacklist, wrappedSbn.packageName) ||
                            settings.categoryBlacklist.contains(wrappedSbn.notification.category)
        }

        // Temporarily enable heads-up for allowed important notifications
        if (settings != null && settings.enabled && shouldAllow && if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) RankUtils.getImportance(
                wrapNotification.ranking) >= NotificationManager.IMPORTANCE_HIGH
            else sbn.notification.priority >= Notification.PRIORITY_HIGH) {
            // Removing before re-posting restarts the window, so during a burst of qualifying
            // notifications hideHeadsUpRunnable runs 3000 ms after the last one.
            handler.removeCallbacks(hideHeadsUpRunnable)
            // Writing Settings.Global needs WRITE_SECURE_SETTINGS; a failure is only printed, and
            // headsUpActive is still set.
            try {
                Settings.Global.putString(contentResolver,
                    "heads_up_notifications_enabled", 1.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            headsUpActive = true
            handler.postDelayed(hideHeadsUpRunnable,
                3000)
        } else if (headsUpActive) {
            handler.removeCallbacks(hideHeadsUpRunnable)
            try {
                Settings.Global.putString(contentResolver,
                    "heads_up_notifications_enabled", 0.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // suppressedVar is passed boxed in a Ref.ObjectRef and falls back to false.
        Handler(Looper.getMainLooper()).post(NotificationPoster(
            this,
            shouldAllow, Ref.ObjectRef<Boolean>().apply { element = suppressedVar ?: false },
            settings,
            wrapNotification
        ))
    }

    override fun onNotificationRankingUpdate(rankingMap: RankingMap?) {
        if (!MyAccessibilityService.serviceRunning && !forceEnabled) return
        Handler(Looper.getMainLooper()).post(DispatchRunnable(
            this, 15,
            rankingMap))
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification?, rankingMap: RankingMap) {
        // The null check comes before the running check, so a null removal is reported even while
        // the service is inactive.
        if (sbn == null) {
            val throwable = RuntimeException("StatusBarNotification was null")
            Log.e("SuperStatusBar", "", throwable)
            FirebaseCrashlytics.getInstance().recordException(throwable)
            return
        }
        if (!MyAccessibilityService.serviceRunning && !forceEnabled) return
        // The cache entry is dropped on the callback thread; the remaining removal work is posted
        // to the main looper.
        notificationCache.remove(sbn.key)
        Handler(Looper.getMainLooper()).post(d_2(this, sbn, rankingMap, 6))
    }
}
