/*
 * Drives MyAccessibilityService through OverlayHost.connect and checks the life cycle of its
 * overlay window. Connecting adds the window at once only when start_on_boot is set; otherwise it
 * waits until enableService is called. onUnbind removes the window and clears the static instance
 * and serviceRunning. Further tests feed it screen, unlock and clock broadcasts and a Quick
 * Settings tile click, and check how unbind treats the heads-up setting. start_on_boot goes in the
 * private preferences file, and display options go in the default preferences.
 */
package com.evrelix.statusbar.service

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Switch
import androidx.preference.PreferenceManager
import com.evrelix.statusbar.R
import com.evrelix.statusbar.service.OverlayHost.connect
import com.evrelix.statusbar.service.OverlayHost.overlay
import com.evrelix.statusbar.service.OverlayHost.texts
import com.evrelix.statusbar.service.OverlayHost.windows
import com.evrelix.statusbar.service.ui.statusbar.StatusBar
import com.evrelix.statusbar.service.ui.statusbar.StatusBarContainer
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyAccessibilityServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val private = app.getSharedPreferences("com.example.statusbar.private_prefs", Context.MODE_PRIVATE)
    private val settings = PreferenceManager.getDefaultSharedPreferences(app)

    @After
    fun unbind() {
        MyAccessibilityService.instance?.onUnbind(null)
    }

    @Test
    fun connectingWithStartOnBootShowsTheStatusBarOverlay() {
        private.edit().putBoolean("start_on_boot", true).commit()
        // A 12-hour clock with AM/PM, so the bar's clock is expected in the "h:mm a" pattern
        // checked below.
        settings.edit().putBoolean(app.getString(R.string.key_use_24hr_clock), false)
            .putBoolean(app.getString(R.string.key_status_bar_show_am_pm), true).commit()

        connect()

        val window = overlay()!!
        // TYPE_ACCESSIBILITY_OVERLAY is the window type an accessibility service may add without
        // the overlay permission.
        assertEquals(WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
            (window.layoutParams as WindowManager.LayoutParams).type)
        val bar = window.findViewById<ViewGroup>(R.id.status_bar_container).getChildAt(0)
        assertTrue(bar is StatusBar)
        assertTrue(bar.texts().contains(SimpleDateFormat("h:mm a", Locale.getDefault()).format(Date())))
        // Starting also records in the private store that the service should be running, and
        // broadcasts ssb_service_changed with extra_boolean true.
        assertTrue(private.getBoolean("should_service_be_running_accessibility", false))
        assertTrue(shadowOf(app).broadcastIntents.any {
            it.action == "ssb_service_changed" && it.getBooleanExtra("extra_boolean", false)
        })
    }

    @Test
    fun withoutStartOnBootTheOverlayWaitsForTheAppAndUnbindRemovesIt() {
        // There is no start_on_boot here, so connecting leaves the overlay unadded until the app
        // enables it.
        val service = connect()
        assertSame(service, MyAccessibilityService.instance)
        assertEquals(null, overlay())

        service.enableService() // MainActivity's switch
        service.enableService() // a second call adds no second window
        // windows() lists every view the shadowed WindowManager holds, so exactly one
        // StatusBarContainer shows that a repeated enableService adds nothing.
        assertEquals(1, windows().count { it is StatusBarContainer })

        service.onUnbind(null)
        assertEquals(null, overlay())
        assertFalse(MyAccessibilityService.serviceRunning)
        assertEquals(null, MyAccessibilityService.instance)
    }

    @Test
    fun aServiceSwitchedOffBeforeTheAppEnabledItLeavesHeadsUpAlone() {
        // This is set before connect. After unbind the value must still be "0", so unbinding a
        // service the app never enabled leaves the setting as it was.
        Settings.Global.putString(app.contentResolver, "heads_up_notifications_enabled", "0") // the user's own
        val service = connect() // the ticker is on by default, the app's Enable is not

        service.onUnbind(null)

        assertEquals("0", Settings.Global.getString(app.contentResolver, "heads_up_notifications_enabled"))
    }

    @Test
    fun screenUnlockAndClockBroadcastsReachTheBar() {
        private.edit().putBoolean("start_on_boot", true).commit()
        settings.edit().putBoolean(app.getString(R.string.key_use_24hr_clock), true).commit()
        connect()
        val window = overlay()!!
        val params = window.layoutParams as WindowManager.LayoutParams
        // Lays the window out 1080 wide and at its own layout height, so window.height is the real
        // bar height that the hidden position is measured against.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY))
        window.layout(0, 0, 1080, params.height)
        val height = window.height
        fun broadcast(action: String) {
            app.sendBroadcast(Intent(action))
            // 400 ms of virtual looper time lets delayed work posted by the receiver run before
            // params.y is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        }

        broadcast(Intent.ACTION_SCREEN_OFF)
        // Hidden means shifted up by the bar's own height, so it sits just above the screen; for
        // example, a 24 px bar gets y = -24.
        assertEquals(-height, params.y)
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        broadcast(Intent.ACTION_SCREEN_ON) // behind the lock screen: still hidden
        assertEquals(-height, params.y)
        broadcast(Intent.ACTION_USER_PRESENT) // unlocked
        assertEquals(0, params.y)

        // Moves the clock a minute on, so the tick must draw a fresh time; the 24-hour preference
        // makes it the HH:mm pattern.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        broadcast(Intent.ACTION_TIME_TICK)
        assertTrue(window.texts().contains(SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())))
    }

    @Test
    fun aQuickSettingsTileSwitchVibratesAsTheDefaultSettingSays() {
        private.edit().putBoolean("start_on_boot", true).commit()
        val service = connect()
        // A Switch node under a node with the tile_page id, used as the source of a click from
        // com.android.systemui, is what the service reacts to as a Quick Settings tile toggle.
        // With default settings, the overlay is expected to perform a CONTEXT_CLICK haptic.
        val tile = AccessibilityNodeInfo.obtain().apply { className = Switch::class.java.name }
        shadowOf(AccessibilityNodeInfo.obtain().apply { viewIdResourceName = "com.android.systemui:id/tile_page" })
            .addChild(tile)
        val click = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_CLICKED)
            .apply { packageName = "com.android.systemui" }
        shadowOf(click).setSourceNode(tile)

        service.onAccessibilityEvent(click)

        assertEquals(HapticFeedbackConstants.CONTEXT_CLICK, shadowOf(overlay()!!).lastHapticFeedbackPerformed())
    }
}
