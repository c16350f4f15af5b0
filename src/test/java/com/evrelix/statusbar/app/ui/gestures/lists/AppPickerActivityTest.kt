/*
 * Follows a whole flow. With a premium purchase recorded, the user opens the gestures screen,
 * picks "Open app" for the single tap and then an installed app. The chosen action and package
 * land in the default preferences, and a tap on the overlay bar then starts that app. Each
 * activity in the chain is built by hand from the intent its predecessor started for a result, and
 * results are handed back with receiveResult. unbind unbinds the accessibility service and ends
 * the simulated process after each test, so neither carries over.
 */
package com.evrelix.statusbar.app.ui.gestures.lists

import android.content.ComponentName
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.settings.AppHelpers
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.gestures.GesturesActivity
import com.evrelix.statusbar.service.MyAccessibilityService
import com.evrelix.statusbar.service.OverlayHost.all
import com.evrelix.statusbar.service.OverlayHost.await
import com.evrelix.statusbar.service.OverlayHost.endProcess
import com.evrelix.statusbar.service.OverlayHost.connectEnabled
import com.evrelix.statusbar.service.OverlayHost.installApp
import com.evrelix.statusbar.service.OverlayHost.overlay
import com.evrelix.statusbar.service.OverlayHost.rows
import com.evrelix.statusbar.service.OverlayHost.startProcess
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppPickerActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun unbind() {
        MyAccessibilityService.instance?.onUnbind(null)
        endProcess()
    }

    /** The row of [list] whose text has [text] in it. */
    private fun row(list: RecyclerView, text: CharSequence) =
        list.rows().firstOrNull { row -> row.all(TextView::class.java).any { it.text.contains(text) } }

    @Test
    fun anAppPickedForTheSingleTapIsStoredAndTheTapOnTheBarStartsIt() {
        // Recorded before startProcess, so the app's store sees a premium purchase from the start.
        BillingClient.addPurchaseForTest(Purchase(listOf("premium"), Purchase.PurchaseState.PURCHASED, "token", false))
        startProcess { AppHelpers.getAppComponent(app).store.isPremium }
        val maps = ComponentName("com.example.maps", "com.example.maps.Main")
        installApp(maps)

        // gestures screen: single tap, then "Open app", then the app
        val gestures = Robolectric.buildActivity(GesturesActivity::class.java).setup().get()
        val singleTap = gestures.fragment.findPreference<Preference>(app.getString(R.string.key_single_tap_action))!!
        row(gestures.fragment.listView, singleTap.title!!)!!.performClick()
        val toActions = shadowOf(gestures).nextStartedActivityForResult
        val actions = Robolectric.buildActivity(ActionPickerActivity::class.java, toActions.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        row(actions.findViewById(R.id.recyclerview), app.getString(R.string.action_open_app))!!.performClick()
        val toApps = shadowOf(actions).nextStartedActivityForResult
        val apps = Robolectric.buildActivity(AppPickerActivity::class.java, toApps.intent).setup().get()
        // await repeats the lookup until a row containing "maps" appears, since the installed apps
        // may be listed after setup.
        await { row(apps.findViewById(R.id.recyclerview), "maps") }!!.performClick()
        // Results travel innermost first: the app picker's result goes to the action picker, and
        // the action picker's own result then reaches the gestures screen, which stores the
        // preferences.
        shadowOf(actions).receiveResult(toApps.intent, shadowOf(apps).resultCode, shadowOf(apps).resultIntent)
        shadowOf(gestures).receiveResult(toActions.intent, shadowOf(actions).resultCode, shadowOf(actions).resultIntent)

        val settings = PreferenceManager.getDefaultSharedPreferences(app)
        assertEquals(app.getString(R.string.key_action_open_app), settings.getString(app.getString(R.string.key_single_tap_action), null))
        // The chosen package is stored under the single-tap key with "_app" appended.
        assertEquals(maps.packageName, settings.getString(app.getString(R.string.key_single_tap_action) + "_app", null))

        // a tap on the bar starts the app
        connectEnabled()
        // Clearing the earlier started activities means the next one read is the one the tap
        // starts.
        shadowOf(app).clearNextStartedActivities()
        val down = SystemClock.uptimeMillis()
        // The down and up events share one downTime, so they form a single gesture, placed at
        // (160, 5) near the top of the bar.
        overlay()!!.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 160f, 5f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        overlay()!!.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 160f, 5f, 0))
        // Idles 500 ms so that any delayed handling of the tap runs before the started activity is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(maps, shadowOf(app).nextStartedActivity.component)
    }
}
