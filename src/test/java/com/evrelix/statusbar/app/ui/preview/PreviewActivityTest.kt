/*
 * Drives PreviewActivity's settings screens against a running overlay and checks that each change
 * reaches it. The changes covered are the battery bar switch and colour, the indicator switch and
 * accent colour, and the indicator style picked through StylePreviewActivity. The confirmed reset
 * is checked without an overlay. open() connects the overlay first, so the screen is built while
 * MyAccessibilityService and MainIndicator are running. Preferences are found in the activity's
 * PreferenceFragmentCompat, and results are checked both in the default shared preferences and on
 * the overlay's views.
 */
package com.evrelix.statusbar.app.ui.preview

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.evrelix.statusbar.app.ui.preview.style.StylePreviewActivity
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import app.overlay.MainIndicator
import com.evrelix.statusbar.R
import com.evrelix.statusbar.service.MyAccessibilityService
import com.evrelix.statusbar.service.OverlayHost.connectEnabled
import com.evrelix.statusbar.service.OverlayHost.overlay
import com.evrelix.statusbar.service.ui.batterybar.BatteryBarView
import com.jaredrummler.android.colorpicker.ColorPreferenceCompat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import preview.PreviewType

@RunWith(RobolectricTestRunner::class)
class PreviewActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val settings = PreferenceManager.getDefaultSharedPreferences(app)

    @After
    fun unbind() {
        // The safe call covers tests that never connect the overlay, such as the reset test.
        MyAccessibilityService.instance?.onUnbind(null)
    }

    /** The running overlay (the user's Enable is on) and the settings screen of [style] over it. */
    private fun open(style: PreviewType): PreviewActivity {
        connectEnabled()
        val intent = Intent(app, PreviewActivity::class.java).putExtra("extra_style", style)
        return Robolectric.buildActivity(PreviewActivity::class.java, intent).setup().get()
    }

    /**
     * Takes the first PreferenceFragmentCompat among the activity's fragments and looks the
     * preference up by the string behind key. first and !! both throw, failing the test, when the
     * fragment or the preference is missing.
     */
    private fun <T : Preference> PreviewActivity.pref(key: Int): T = (supportFragmentManager.fragments
        .first { it is PreferenceFragmentCompat } as PreferenceFragmentCompat).findPreference(getString(key))!!

    /**
     * Runs everything posted to the main looper. Changes that go through it are only checked after
     * this call.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theBatteryBarSwitchAndColourReachTheRunningOverlay() {
        val screen = open(PreviewType.BATTERY_BAR)
        val slot = overlay()!!.findViewById<ViewGroup>(R.id.battery_bar_container)
        // The slot starts empty. After the switch is turned on, its first child is the
        // BatteryBarView checked below.
        assertEquals(0, slot.childCount)

        screen.pref<Preference>(R.string.key_battery_bar_enabled).performClick()
        // saveValue writes the colour directly, without opening the colour picker dialog.
        screen.pref<ColorPreferenceCompat>(R.string.key_battery_bar_color).saveValue(Color.RED)
        idle()

        assertTrue(settings.getBoolean(app.getString(R.string.key_battery_bar_enabled), false))
        assertEquals(Color.RED, (slot.getChildAt(0) as BatteryBarView).getColorNormal())
    }

    @Test
    fun theIndicatorSwitchAndAccentColourReachTheRunningIndicator() {
        val screen = open(PreviewType.INDICATOR)
        val running = MainIndicator.instance!!
        assertNotNull(running.indicatorView)

        val switch = screen.pref<Preference>(R.string.key_show_indicator_main)
        // The first click turns the indicator off, and the running indicator loses its view at
        // once, with no idle needed.
        switch.performClick()
        assertFalse(running.showIndicator)
        assertNull(running.indicatorView)

        // The second click turns the indicator back on before the accent colour is saved, so the
        // colour is checked on the view shown again.
        switch.performClick()
        screen.pref<ColorPreferenceCompat>(R.string.key_indicator_accent_color).saveValue(Color.RED)
        idle()

        assertTrue(running.showIndicator)
        assertEquals(Color.RED, running.indicatorView!!.findViewById<TextView>(R.id.text).currentTextColor)
    }

    @Test
    fun aPickedStyleIsStoredAndACancelledPickChangesNothing() {
        val screen = open(PreviewType.INDICATOR)
        val stylePref = screen.pref<Preference>(R.string.key_indicator_style)
        val key = app.getString(R.string.key_indicator_style)
        val before = settings.getString(key, null)

        stylePref.performClick()
        // The style picker is started for a result. Sending back RESULT_CANCELED with no data has
        // to leave the stored style as it was, null included.
        val pick = shadowOf(screen).nextStartedActivityForResult.intent
        shadowOf(screen).receiveResult(pick, Activity.RESULT_CANCELED, null)
        assertEquals(before, settings.getString(key, null))

        // Clicked again to start a fresh pick. The StylePreviewActivity itself is built from the
        // intent saved from the first request.
        stylePref.performClick()
        val styles = Robolectric.buildActivity(StylePreviewActivity::class.java, pick).setup().get()
        val list = styles.findViewById<RecyclerView>(R.id.recyclerview)
        // Measuring and laying out at 1080 by 4000 pixels makes the RecyclerView create its rows.
        // Without this, getChildAt(1) returns null and the click throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        list.getChildAt(1).performClick() // the second style, "dot_round"

        assertTrue(styles.isFinishing)
        val picked = shadowOf(styles).resultIntent
        assertEquals("dot_round", picked.getStringExtra("extra_selected_style"))
        // The picker's own result code and intent are handed back to the screen, as the system
        // would deliver them.
        shadowOf(screen).receiveResult(pick, shadowOf(styles).resultCode, picked)
        assertEquals("dot_round", settings.getString(key, null))
        // The summary is the title at the same index as the stored style, which is index 1 for the
        // second style.
        assertEquals(app.resources.getStringArray(R.array.indicator_style_titles)[1], stylePref.summary)
    }

    @Test
    fun theConfirmedResetPutsTheScreensSettingsBackToTheirDefaults() {
        val animate = app.getString(R.string.key_battery_bar_charging_animate)
        val color = app.getString(R.string.key_battery_bar_color)
        val defaultAnimate = app.resources.getBoolean(R.bool.default_battery_bar_charging_animate)
        // Non-default values are committed before the screen starts, so the reset has something to
        // undo. commit writes synchronously.
        settings.edit().putBoolean(animate, !defaultAnimate).putInt(color, Color.RED).commit()
        val intent = Intent(app, PreviewActivity::class.java)
            .putExtra(PreviewActivity.EXTRA_STYLE, PreviewType.BATTERY_BAR)
        // Built without open(), so the reset is checked with no running overlay.
        val screen = Robolectric.buildActivity(PreviewActivity::class.java, intent).setup().get()

        // The menu item only brings up the confirmation dialog. The values change after its
        // positive button is pressed and the looper is idled.
        shadowOf(screen).clickMenuItem(R.id.action_reset)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        // The fallbacks are the non-default values, so a key that was removed instead of being
        // reset fails these checks.
        assertEquals(defaultAnimate, settings.getBoolean(animate, !defaultAnimate))
        assertEquals(app.getColor(R.color.default_battery_bar_color), settings.getInt(color, Color.RED))
    }
}
