/*
 * Follows one per-app colour from the colouring screen to the running overlay. With premium bought
 * and a maps app installed, the test switches the app's row to custom colours and enters 336699 in
 * the background picker. It then reads the Room table on a background executor until the app's
 * entry holds that colour and the custom method key. Next it connects the overlay, checks that the
 * bar does not already show the colour, and sends a window-state event for the app until the bar
 * takes the colour. unbind ends the service and the process after the test.
 */
package com.evrelix.statusbar.app.ui.statusbar.coloring

import android.content.ComponentName
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.data.StatusBarAppConfigEntity
import app.settings.AppHelpers
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.evrelix.statusbar.R
import com.evrelix.statusbar.room.AppDatabase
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
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StatusBarColoringActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun unbind() {
        MyAccessibilityService.instance?.onUnbind(null)
        endProcess()
    }

    @Test
    fun anAppsCustomBackgroundIsStoredAndTheOverlayTakesItWhenTheAppComesToTheFront() {
        BillingClient.addPurchaseForTest(Purchase(listOf("premium"), Purchase.PurchaseState.PURCHASED, "token", false))
        // The condition given to startProcess is that premium is reported, which the custom
        // colours below need.
        startProcess { AppHelpers.getAppComponent(app).store.isPremium }
        val maps = ComponentName("com.example.maps", "com.example.maps.Main")
        installApp(maps)

        // the user's own colours for the app: custom, then the background picker
        val coloring = Robolectric.buildActivity(StatusBarColoringActivity::class.java).setup().get()
        val row = await {
            coloring.findViewById<RecyclerView>(R.id.recyclerview).rows()
                .firstOrNull { it.findViewById<TextView>(R.id.app_name).text.contains("maps") }
        }!!
        // Steps in the same order as in the UI: leave the global colours, choose custom, then open
        // the background picker. Idling lets the dialog appear before it is looked up.
        row.findViewById<View>(R.id.use_global_switch).performClick()
        row.findViewById<View>(R.id.btn_custom_colors).performClick()
        row.findViewById<View>(R.id.layout_other).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // The picker's only EditText takes six hex digits with no alpha, and the stored value is
        // 0xFF336699, so the colour is saved fully opaque.
        picker.window!!.decorView.all(EditText::class.java).single().setText("336699")
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val dao = AppDatabase.getInstance(app).getTagDao()
        val background = Executors.newSingleThreadExecutor() // Room reads off the main thread
        // Each pass submits a new dao.getAll to the executor and blocks on get, because the
        // picker's write may not have landed yet.
        val stored = await {
            background.submit<List<StatusBarAppConfigEntity>> { dao.getAll() }.get()
                .firstOrNull { it.packageName == maps.packageName }
        }!!
        // 0xFF336699 is a Long, and toInt narrows it to the signed Int that colours use, which is
        // a negative number.
        assertEquals(0xFF336699.toInt(), stored.backgroundColor)
        assertEquals(app.getString(R.string.key_status_bar_colors_custom), stored.colorMethod)
        background.shutdown()

        // the running overlay takes it when the app comes to the front
        val service = connectEnabled()
        val bar = overlay()!!.findViewById<ViewGroup>(R.id.status_bar_container).getChildAt(0)
        // The bar must not show the colour before the app comes to the front, so the match found
        // below has to come from the event.
        assertNotEquals(0xFF336699.toInt(), (bar.background as ColorDrawable).color)
        val front = AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED).apply {
            packageName = maps.packageName
            className = maps.className
        }
        // the overlay reads the per-app colours in the background as it starts; the app may come
        // to the front before that read is done, and again after
        val taken = await {
            service.onAccessibilityEvent(front)
            // Each pass sends the event again and advances the main looper by 300 ms, so work the
            // event delays can run before the colour is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            (bar.background as ColorDrawable).color.takeIf { it == 0xFF336699.toInt() }
        }
        // takeIf yields null until the bar's colour matches, so only a match can reach taken.
        assertEquals(0xFF336699.toInt(), taken)
    }
}
