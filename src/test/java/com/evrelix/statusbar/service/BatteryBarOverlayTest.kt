/*
 * Checks that, with start_on_boot set and the battery bar preference on, connecting the
 * accessibility service puts a BatteryBarView into the overlay's battery bar container showing the
 * level BatteryManager reports. The @After hook unbinds any running instance, so the next test
 * starts without an overlay window.
 */
package com.evrelix.statusbar.service

import android.content.Context
import android.os.BatteryManager
import android.view.ViewGroup
import androidx.preference.PreferenceManager
import com.evrelix.statusbar.R
import com.evrelix.statusbar.service.OverlayHost.connect
import com.evrelix.statusbar.service.OverlayHost.overlay
import com.evrelix.statusbar.service.ui.batterybar.BatteryBarView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BatteryBarOverlayTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun unbind() {
        MyAccessibilityService.instance?.onUnbind(null)
    }

    @Test
    fun theEnabledBarShowsTheBatteryLevelInTheOverlay() {
        app.getSharedPreferences("com.example.statusbar.private_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("start_on_boot", true).commit()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean(app.getString(R.string.key_battery_bar_enabled), true).commit()
        // The shadowed capacity of 40 is the level the bar is expected to show, read back as
        // progress 40f.
        shadowOf(app.getSystemService(BatteryManager::class.java))
            .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 40)

        connect()

        // overlay() is the first StatusBarContainer window, and the bar is the first child of that
        // window's container.
        val slot = overlay()!!.findViewById<ViewGroup>(R.id.battery_bar_container)
        val bar = slot.getChildAt(0) as BatteryBarView
        assertEquals(40f, bar.progress)
    }
}
