/*
 * Checks the overlay's SystemIcons widget against system state and settings. Ringer, airplane and
 * Do Not Disturb broadcasts toggle their icons' visibility, unbinding drops the ringer receiver,
 * and unticking Wi-Fi in the preview screen's settings list removes just that icon. start_on_boot
 * is set before each test, so connect adds the overlay at once.
 */
package com.evrelix.statusbar.service

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.preference.MultiSelectListPreference
import androidx.preference.PreferenceFragmentCompat
import app.icons.TileType
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.preview.PreviewActivity
import com.evrelix.statusbar.service.OverlayHost.all
import com.evrelix.statusbar.service.OverlayHost.connect
import com.evrelix.statusbar.service.OverlayHost.overlay
import com.evrelix.statusbar.service.ui.statusbar.widgets.SystemIcons
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preview.PreviewType

@RunWith(RobolectricTestRunner::class)
class SystemIconsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * single() fails unless the overlay holds exactly one SystemIcons view.
     */
    private fun icons() = overlay()!!.all(SystemIcons::class.java).single()

    /**
     * Reads the visibility of the icon view, not its presence in iconMap; a type missing from
     * iconMap throws.
     */
    private fun shown(type: TileType) = icons().iconMap[type]!!.iconView.visibility == View.VISIBLE

    @Before
    fun start() {
        app.getSharedPreferences("com.example.statusbar.private_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("start_on_boot", true).commit()
    }

    @After
    fun unbind() {
        MyAccessibilityService.instance?.onUnbind(null)
    }

    @Test
    fun ringerAirplaneAndDndBroadcastsUpdateTheirIconsUntilTeardown() {
        val service = connect()
        fun broadcast(action: String) {
            app.sendBroadcast(Intent(action))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // At the default normal ringer, the sound icon is hidden.
        assertFalse(shown(TileType.SOUND))

        // Vibrate shows the sound icon and normal hides it again, each change taking effect only
        // once the ringer broadcast is delivered.
        app.getSystemService(AudioManager::class.java).ringerMode = AudioManager.RINGER_MODE_VIBRATE
        broadcast(AudioManager.RINGER_MODE_CHANGED_ACTION)
        assertTrue(shown(TileType.SOUND))
        app.getSystemService(AudioManager::class.java).ringerMode = AudioManager.RINGER_MODE_NORMAL
        broadcast(AudioManager.RINGER_MODE_CHANGED_ACTION)
        assertFalse(shown(TileType.SOUND))
        Settings.Global.putInt(app.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 1)
        broadcast(Intent.ACTION_AIRPLANE_MODE_CHANGED)
        assertTrue(shown(TileType.AIRPLANE_MODE))
        app.getSystemService(NotificationManager::class.java)
            .setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY)
        broadcast(NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED)
        assertTrue(shown(TileType.DND))

        service.onUnbind(null)
        // Teardown must unregister the ringer receiver, so no receiver matching the action may
        // remain registered.
        assertTrue(shadowOf(app).registeredReceivers.none {
            it.intentFilter.hasAction(AudioManager.RINGER_MODE_CHANGED_ACTION)
        })
    }

    @Test
    fun untickingWifiInTheSettingsHidesOnlyTheWifiIcon() {
        connect()
        // Copies the keys before the change, for comparison with those after it.
        val before = icons().iconMap.keys.toSet()
        val intent = Intent(app, PreviewActivity::class.java)
            .putExtra(PreviewActivity.EXTRA_STYLE, PreviewType.STATUS_BAR) // the main screen's status bar tile
        val activity = Robolectric.buildActivity(PreviewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The settings fragment sits in a child fragment manager of one of the activity's
        // fragments, so both levels are searched.
        val settings = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<PreferenceFragmentCompat>().first()
        val list = settings.findPreference<MultiSelectListPreference>(app.getString(R.string.key_status_bar_system_icons))!!

        // Setting values writes the preference. After idling, the overlay's icons must equal the
        // earlier set minus WIFI, so every other icon stays.
        list.values = list.values - app.getString(R.string.key_system_icon_wifi)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(before - TileType.WIFI, icons().iconMap.keys.toSet())
    }
}
