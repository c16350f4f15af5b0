package com.evrelix.statusbar.app.ui.premium

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.gesture.ActionType
import app.settings.AppHelpers
import app.ui.actions.PickerItemData
import billing.PurchaseRepository
import billing.PurchaseState
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.gestures.lists.ActionPickerActivity
import com.evrelix.statusbar.app.ui.gestures.lists.AppPickerActivity
import com.evrelix.statusbar.app.ui.statusbar.coloring.StatusBarColoringActivity
import com.evrelix.statusbar.service.OverlayHost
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
    private val store get() = AppHelpers.getAppComponent(app).store
    private val cached = app.getSharedPreferences("com.example.statusbar.private_prefs", Context.MODE_PRIVATE)

    /** The store empties, and the next test's process gets a new store client. */
    @After
    fun emptyTheStore() {
        BillingClient.clearPurchasesForTest()
        PurchaseRepository.instance = null
    }

    /**
     * The phone starts a new process (the store client of an earlier test's application is not
     * reused) and billing connects; waits for billing's background work.
     */
    private fun startProcess(until: () -> Boolean) {
        PurchaseRepository.instance = null
        app.onCreate()
        OverlayHost.startProcess()
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
        throw AssertionError("billing did not settle: ${store.flows.mapValues { it.value.value }}")
    }

    private fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 40000)
        return (0 until childCount).map { getChildAt(it) }
    }

    private fun startedScreen(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun theEmptyStoreReadsNotPurchasedAndRefusesBuy() {
        startProcess { store.flows.values.all { it.value == PurchaseState.UNPURCHASED } && cached.contains("is_premium_cached") }
        assertTrue(store.client.isReady)
        assertFalse(store.isPremium)
        assertFalse(cached.getBoolean("is_premium_cached", true))

        val premium = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        premium.findViewById<View>(R.id.buy_btn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(store.isPremium)
    }

    @Test
    fun aPurchaseInTheStoreMakesTheAppPremium() {
        BillingClient.addPurchaseForTest(Purchase(listOf("premium"), Purchase.PurchaseState.PURCHASED, "token", false))
        startProcess { store.isPremium && cached.getBoolean("is_premium_cached", false) }
        assertEquals(PurchaseState.PURCHASED_AND_ACKNOWLEDGED, store.flows.getValue("premium").value)

        // the action picker's "Open app" goes on to the app picker
        val rows = arrayListOf(PickerItemData(ActionType.OPEN_APP, R.string.action_open_app, 0, 0, true))
        val picker = Robolectric.buildActivity(ActionPickerActivity::class.java, Intent(app, ActionPickerActivity::class.java)
            .putExtra("extra_list_data", rows).putExtra("extra_pref_key", app.getString(R.string.key_single_tap_action)))
            .setup().get()
        picker.findViewById<RecyclerView>(R.id.recyclerview).rows().single().performClick()
        assertEquals(AppPickerActivity::class.java.name, startedScreen(picker))

        // an app's colours may be custom
        val maps = ComponentName("com.example.maps", "com.example.maps.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(maps)
        shadowOf(app.packageManager).addIntentFilterForActivity(maps,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val coloring = Robolectric.buildActivity(StatusBarColoringActivity::class.java).setup().get()
        lateinit var row: View
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            val found = coloring.findViewById<RecyclerView>(R.id.recyclerview).rows()
                .firstOrNull { it.findViewById<TextView>(R.id.app_name)?.text?.contains("maps") == true }
            if (found != null) { row = found; break }
            Thread.sleep(10)
        }
        row.findViewById<View>(R.id.use_global_switch).performClick()
        row.findViewById<View>(R.id.btn_custom_colors).performClick()
        assertNull(startedScreen(coloring))
        assertEquals(R.id.btn_custom_colors, row.findViewById<MaterialButtonToggleGroup>(R.id.toggle_group).checkedButtonId)
    }
}
