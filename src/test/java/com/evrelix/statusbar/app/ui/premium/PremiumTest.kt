/*
 * Checks the billing store in two states and what premium unlocks. With no purchase, every product
 * flow reads UNPURCHASED, false is cached, and the buy button leaves the app non-premium. With a
 * "premium" purchase added to the test BillingClient, the store reports premium and caches true.
 * The action picker then moves on to the app picker, and an app row in the colouring screen takes
 * custom colours in place. endProcess runs after each test.
 */
package com.evrelix.statusbar.app.ui.premium

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.gesture.ActionType
import app.settings.AppHelpers
import app.ui.actions.PickerItemData
import billing.PurchaseState
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.gestures.lists.ActionPickerActivity
import com.evrelix.statusbar.app.ui.gestures.lists.AppPickerActivity
import com.evrelix.statusbar.app.ui.statusbar.coloring.StatusBarColoringActivity
import com.evrelix.statusbar.service.OverlayHost.await
import com.evrelix.statusbar.service.OverlayHost.endProcess
import com.evrelix.statusbar.service.OverlayHost.installApp
import com.evrelix.statusbar.service.OverlayHost.rows
import com.evrelix.statusbar.service.OverlayHost.startProcess
import com.google.android.material.button.MaterialButtonToggleGroup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so each use goes back to the app component and sees the
     * store it holds at that moment.
     */
    private val store get() = AppHelpers.getAppComponent(app).store
    private val cached = app.getSharedPreferences("com.example.statusbar.private_prefs", Context.MODE_PRIVATE)

    @After
    fun emptyTheStore() = endProcess()

    /**
     * Null when the activity started nothing. The colouring check relies on this to show that the
     * custom button stayed on the same screen.
     */
    private fun startedScreen(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun theEmptyStoreReadsNotPurchasedAndRefusesBuy() {
        // The condition given to startProcess holds once every product flow reads UNPURCHASED and
        // the cached key exists. contains is used because the value written is false, and
        // getBoolean alone cannot tell false apart from a missing key.
        startProcess { store.flows.values.all { it.value == PurchaseState.UNPURCHASED } && cached.contains("is_premium_cached") }
        assertTrue(store.client.isReady)
        assertFalse(store.isPremium)
        // The default of true makes a missing key fail this check, so only a stored false passes.
        assertFalse(cached.getBoolean("is_premium_cached", true))

        val premium = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        premium.findViewById<View>(R.id.buy_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Idling runs whatever the buy click posted, and premium still has to be false afterwards.
        assertFalse(store.isPremium)
    }

    @Test
    fun aPurchaseInTheStoreMakesTheAppPremium() {
        BillingClient.addPurchaseForTest(Purchase(listOf("premium"), Purchase.PurchaseState.PURCHASED, "token", false))
        startProcess { store.isPremium && cached.getBoolean("is_premium_cached", false) }
        // The purchase was added as PURCHASED, and the store reports it as
        // PURCHASED_AND_ACKNOWLEDGED. So the store handles the purchase itself once the process
        // starts.
        assertEquals(PurchaseState.PURCHASED_AND_ACKNOWLEDGED, store.flows.getValue("premium").value)

        // the action picker's "Open app" goes on to the app picker
        val rows = arrayListOf(PickerItemData(ActionType.OPEN_APP, R.string.action_open_app, 0, 0, true))
        val picker = Robolectric.buildActivity(ActionPickerActivity::class.java, Intent(app, ActionPickerActivity::class.java)
            .putExtra("extra_list_data", rows).putExtra("extra_pref_key", app.getString(R.string.key_single_tap_action)))
            .setup().get()
        picker.findViewById<RecyclerView>(R.id.recyclerview).rows().single().performClick()
        assertEquals(AppPickerActivity::class.java.name, startedScreen(picker))

        // an app's colours may be custom
        installApp(ComponentName("com.example.maps", "com.example.maps.Main"))
        val coloring = Robolectric.buildActivity(StatusBarColoringActivity::class.java).setup().get()
        // The row is looked up inside await because it may not be listed yet when setup returns.
        // The safe calls skip rows that have no app_name text.
        val row = await {
            coloring.findViewById<RecyclerView>(R.id.recyclerview).rows()
                .firstOrNull { it.findViewById<TextView>(R.id.app_name)?.text?.contains("maps") == true }
        }!!
        row.findViewById<View>(R.id.use_global_switch).performClick()
        row.findViewById<View>(R.id.btn_custom_colors).performClick()
        // With premium, pressing the custom button starts no other screen and checks that button
        // in the row's toggle group.
        assertNull(startedScreen(coloring))
        assertEquals(R.id.btn_custom_colors, row.findViewById<MaterialButtonToggleGroup>(R.id.toggle_group).checkedButtonId)
    }
}
