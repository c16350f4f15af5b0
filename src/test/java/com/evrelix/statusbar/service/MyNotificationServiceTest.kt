/*
 * Runs the notification listener and the overlay together and checks which posted notifications
 * reach the status bar icons and the ticker. @Before sets start_on_boot and a low ticker
 * importance threshold, then starts MyNotificationService and connects MyAccessibilityService.
 * post builds each notification and delivers it with a ranking that carries its importance.
 * rankings is kept across posts, so each RankingMap covers every notification posted so far in the
 * test.
 */
package com.evrelix.statusbar.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.os.Process
import android.service.notification.NotificationListenerService.Ranking
import android.service.notification.NotificationListenerService.RankingMap
import android.service.notification.StatusBarNotification
import android.view.View
import androidx.preference.PreferenceManager
import com.evrelix.statusbar.R
import com.evrelix.statusbar.service.ui.statusbar.widgets.NotificationIcons
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import com.evrelix.statusbar.service.OverlayHost.all
import com.evrelix.statusbar.service.OverlayHost.connect
import com.evrelix.statusbar.service.OverlayHost.overlay
import com.evrelix.statusbar.service.OverlayHost.texts

@RunWith(RobolectricTestRunner::class)
class MyNotificationServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val settings = PreferenceManager.getDefaultSharedPreferences(app)
    private lateinit var listener: MyNotificationService
    private lateinit var overlay: MyAccessibilityService
    private val rankings = ArrayList<Ranking>()

    @Before
    fun startBothServices() {
        app.getSharedPreferences("com.example.statusbar.private_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("start_on_boot", true).commit()
        // The ticker threshold is low importance, so notifications at IMPORTANCE_MIN fall below
        // it.
        settings.edit().putString(app.getString(R.string.key_ticker_notification_importance_level),
            app.getString(R.string.key_ticker_notification_importance_low)).commit()
        listener = Robolectric.setupService(MyNotificationService::class.java)
        overlay = connect()
    }

    @After
    fun stop() {
        overlay.onUnbind(null)
    }

    private fun post(id: Int, importance: Int, build: Notification.Builder.() -> Unit): StatusBarNotification {
        val n = Notification.Builder(app, "chat").setSmallIcon(R.drawable.aosp_alarm).apply(build).build()
        // Package, uid and user are this app's own, so the key built from them differs only by the
        // id passed in.
        val sbn = StatusBarNotification(app.packageName, app.packageName, id, null, Process.myUid(), 0, n,
            Process.myUserHandle(), null, System.currentTimeMillis())
        shadowOf(listener).addActiveNotification(sbn)
        val ranking = Ranking()
        // The key and importance are set by reflection, so the listener sees exactly the
        // importance each post asks for.
        ReflectionHelpers.setField(ranking, "mKey", sbn.key)
        ReflectionHelpers.setField(ranking, "mImportance", importance)
        rankings += ranking
        listener.onNotificationPosted(sbn, RankingMap(rankings.toTypedArray()))
        // Idling runs the work the listener posted to the main thread, so the overlay is up to
        // date when post returns.
        shadowOf(Looper.getMainLooper()).idle()
        return sbn
    }

    private val window: View get() = overlay()!!

    @Test
    fun aPostedNotificationShowsItsIconAndTicksItsText() {
        val sbn = post(1, NotificationManager.IMPORTANCE_DEFAULT) {
            setContentTitle("Anna").setContentText("Hello\nthere")
        }

        val icons = window.all(NotificationIcons::class.java).single()
        assertEquals(setOf(sbn.key), icons.iconMap.keys)
        assertEquals(1, icons.childCount)
        val ticker = window.findViewById<View>(R.id.ticker_container)
        // Title and text are joined with ": ", and the line break in the text becomes ". ", so
        // "Hello\nthere" ticks as "Anna: Hello. there". The ticker's texts form the failure
        // message.
        assertTrue(ticker.texts().toString(), ticker.texts().contains("Anna: Hello. there"))
    }

    @Test
    fun summariesUnimportantAndCallNotificationsAreNotTicked() {
        post(1, NotificationManager.IMPORTANCE_DEFAULT) { setContentTitle("Summary").setGroup("g").setGroupSummary(true) }
        post(2, NotificationManager.IMPORTANCE_MIN) { setContentTitle("Weather") }
        val call = post(3, NotificationManager.IMPORTANCE_DEFAULT) {
            setContentTitle("Mum").setCategory(Notification.CATEGORY_CALL) // kept off the ticker by default
        }

        val icons = window.all(NotificationIcons::class.java).single()
        // Only the call keeps an icon: the group summary and the IMPORTANCE_MIN notification get
        // none, while the call is kept off the ticker only.
        assertEquals(setOf(call.key), icons.iconMap.keys)
        val ticker = window.findViewById<View>(R.id.ticker_container)
        assertTrue(ticker.texts().none { it.contains("Summary") || it.contains("Weather") || it.contains("Mum") })
    }
}
