package com.evrelix.statusbar.app.ui.preview

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import com.evrelix.statusbar.R
import org.junit.Assert.assertEquals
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

    @Test
    fun theConfirmedResetPutsTheScreensSettingsBackToTheirDefaults() {
        val settings = PreferenceManager.getDefaultSharedPreferences(app)
        val animate = app.getString(R.string.key_battery_bar_charging_animate)
        val color = app.getString(R.string.key_battery_bar_color)
        val defaultAnimate = app.resources.getBoolean(R.bool.default_battery_bar_charging_animate)
        settings.edit().putBoolean(animate, !defaultAnimate).putInt(color, Color.RED).commit()
        val intent = Intent(app, PreviewActivity::class.java)
            .putExtra(PreviewActivity.EXTRA_STYLE, PreviewType.BATTERY_BAR)
        val screen = Robolectric.buildActivity(PreviewActivity::class.java, intent).setup().get()

        shadowOf(screen).clickMenuItem(R.id.action_reset)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(defaultAnimate, settings.getBoolean(animate, !defaultAnimate))
        assertEquals(app.getColor(R.color.default_battery_bar_color), settings.getInt(color, Color.RED))
    }
}
