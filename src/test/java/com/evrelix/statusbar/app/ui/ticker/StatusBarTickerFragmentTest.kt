/*
 * Exercises the ticker settings that PreviewActivity shows for PreviewType.TICKER. The blacklist
 * row round-trips through BlacklistActivity. The style row's picker answer reaches the stored key,
 * the row summary and the running ActiveSession. Unticking the heads-up switch goes through
 * AdbPermissionActivity before the global setting is written. screen() builds the activity and
 * takes the fragment tagged "fragment", and results from started screens are fed back with
 * receiveResult.
 */
package com.evrelix.statusbar.app.ui.ticker

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.common.blacklist.BlacklistActivity
import com.evrelix.statusbar.app.ui.permissions.AdbPermissionActivity
import com.evrelix.statusbar.app.ui.preview.PreviewActivity
import com.evrelix.statusbar.app.ui.preview.style.StylePreviewActivity
import com.evrelix.statusbar.service.MyAccessibilityService
import com.evrelix.statusbar.service.OverlayHost.connectEnabled
import appearance.ActiveSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preview.PreviewType
import style.DisplayMode

@RunWith(RobolectricTestRunner::class)
class StatusBarTickerFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    /** The ticker settings screen as the main screen's tile opens it. */
    private fun screen(): Pair<PreviewActivity, StatusBarTickerFragment> {
        val intent = Intent(app, PreviewActivity::class.java).putExtra(PreviewActivity.EXTRA_STYLE, PreviewType.TICKER)
        val screen = Robolectric.buildActivity(PreviewActivity::class.java, intent).setup().get()
        // The cast fails the test if the tag names another kind of fragment or no fragment at all.
        return screen to screen.supportFragmentManager.findFragmentByTag("fragment") as StatusBarTickerFragment
    }

    @Test
    fun appsWithoutTickerArePickedInTheBlacklist() {
        val key = app.getString(R.string.key_ticker_blacklist)
        // commit writes synchronously, so the fragment sees the set when it is created.
        prefs.edit().putStringSet(key, setOf(app.packageName)).commit()
        val (screen, fragment) = screen()

        val row = fragment.findPreference<Preference>(key)!!
        row.performClick() // and back: the old choice stays
        // A cancelled pick must leave the stored set untouched.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivity, Activity.RESULT_CANCELED, null)
        assertEquals(setOf(app.packageName), prefs.getStringSet(key, null))

        row.performClick()
        val request = shadowOf(screen).nextStartedActivity
        val picker = Robolectric.buildActivity(BlacklistActivity::class.java, request).setup().get()
        // Polls the main looper until the adapter exists, with a 10-second wall-clock limit. If
        // the adapter never appears, the next line fails on it.
        val deadline = System.currentTimeMillis() + 10_000 // the apps are listed off the main thread
        while (picker.adapter == null && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        val ours = picker.adapter.items.single { it.packageName == app.packageName }
        // Our own package starts checked because the set stored above contains it.
        assertTrue(ours.checked)

        // The picker's answer replaces the stored set rather than being merged into it: unchecking
        // the only entry leaves an empty set.
        ours.checked = false
        picker.findViewById<View>(R.id.fab).performClick()
        shadowOf(screen).receiveResult(request, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals(emptySet<String>(), prefs.getStringSet(key, null))
    }

    @After
    fun unbind() {
        // Tests that never connect leave instance null, so the call is skipped for them.
        MyAccessibilityService.instance?.onUnbind(null)
    }

    @Test
    fun theStylePickedInThePickerReachesTheRunningTicker() {
        // Connected first, so ActiveSession.instance exists when the chosen style is applied.
        connectEnabled()
        val (screen, fragment) = screen()
        val row = fragment.findPreference<Preference>(app.getString(R.string.key_ticker_type))!!

        row.performClick()
        val request = shadowOf(screen).nextStartedActivity
        assertEquals(StylePreviewActivity::class.java.name, request.component!!.className)
        // The picker is given the ticker type through the same extra that PreviewActivity uses.
        assertEquals(PreviewType.TICKER, request.getSerializableExtra(PreviewActivity.EXTRA_STYLE))
        // what the picker answers for its "Fading" card (ClickListener kind 2)
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK,
            Intent().putExtra("extra_selected_style", "key_ticker_type_fading"))

        // Only the picker's answer is faked. These three checks show that the fragment maps that
        // one string to the stored key, the summary and DisplayMode.FADING.
        assertEquals("key_ticker_type_fading", prefs.getString(app.getString(R.string.key_ticker_type), null))
        assertEquals(app.getString(R.string.ticker_type_fading), row.summary)
        assertEquals(DisplayMode.FADING, ActiveSession.instance!!.style)
    }

    @Test
    fun headsUpSwitchedBackOnAfterTheAdbGrantIsOn() {
        val resolver = app.contentResolver
        // With heads-up off, the switch for disabling it starts ticked, as asserted next.
        Settings.Global.putString(resolver, "heads_up_notifications_enabled", "0") // heads-up off
        val (screen, fragment) = screen()
        val row = fragment.findPreference<SwitchPreferenceCompat>(app.getString(R.string.key_heads_up_disable))!!
        assertTrue(row.isChecked)

        row.performClick() // unticked, without the permission to write global settings
        val request = shadowOf(screen).nextStartedActivity
        assertEquals(AdbPermissionActivity::class.java.name, request.component!!.className)
        // Granted while the permission screen is open. The write below happens despite
        // RESULT_CANCELED, so it depends on the granted permission rather than on the result code.
        shadowOf(app).grantPermissions("android.permission.WRITE_SECURE_SETTINGS") // granted over ADB
        shadowOf(screen).receiveResult(request, Activity.RESULT_CANCELED, null)

        // Heads-up is on again ("1"), and the switch that disables it is unticked.
        assertEquals("1", Settings.Global.getString(resolver, "heads_up_notifications_enabled"))
        assertFalse(row.isChecked)
    }
}
