/*
 * Exercises StatusApp.onCreate's start-up work: migrations chosen by the previous version code
 * kept in the private preferences, the update of that code, and applying the saved theme as
 * AppCompat's default night mode. startWith seeds the previous version and theme and then reruns
 * onCreate on the application that already exists. Each call therefore sees whatever preferences
 * the earlier steps left behind.
 */
package com.evrelix.statusbar

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StatusAppTest {
    private val app = RuntimeEnvironment.getApplication() as StatusApp
    private val private = app.getSharedPreferences("com.example.statusbar.private_prefs", Context.MODE_PRIVATE)
    private val settings = PreferenceManager.getDefaultSharedPreferences(app)
    private fun key(id: Int) = app.getString(id)

    private fun startWith(prevVersion: Int, theme: Int) {
        private.edit().putInt("app_prev_version_code_global", prevVersion)
            .putString(key(R.string.key_theme), key(theme)).commit()
        app.onCreate() // what the process start runs
    }

    @Test
    fun startMigratesAnOlderInstallAndAppliesTheNightMode() {
        settings.edit().putStringSet(key(R.string.key_status_bar_system_icons),
            setOf(key(R.string.key_system_icon_wifi), key(R.string.key_system_icon_battery))).commit()

        // Version 12 is old enough for both migrations seen here: the battery-bolt icon joins the
        // chosen system icons, and the Android 10 bar style is set.
        startWith(prevVersion = 12, theme = R.string.key_theme_dark)

        assertEquals(setOf(key(R.string.key_system_icon_wifi), key(R.string.key_system_icon_battery),
            key(R.string.key_system_icon_battery_bolt)),
            settings.getStringSet(key(R.string.key_status_bar_system_icons), null))
        assertEquals(key(R.string.key_status_bar_style_android_10),
            settings.getString(key(R.string.key_status_bar_style), null))
        // 59 is the code onCreate stores as current; the second test's up-to-date start uses the
        // same value.
        assertEquals(59, private.getInt("app_prev_version_code_global", 0))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun migrationsRunOnlyForTheirVersionsAndKeepAChosenStyle() {
        val icons = setOf(key(R.string.key_system_icon_wifi))
        settings.edit().putStringSet(key(R.string.key_status_bar_system_icons), icons)
            .putString(key(R.string.key_status_bar_style), "chosen").commit()

        // At version 20, neither the icon set nor an already chosen style is touched.
        startWith(prevVersion = 20, theme = R.string.key_theme_light) // < 29 only
        assertEquals(icons, settings.getStringSet(key(R.string.key_status_bar_system_icons), null))
        assertEquals("chosen", settings.getString(key(R.string.key_status_bar_style), null))
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())

        // With the style removed, a start at the current version must leave it absent, which shows
        // that no migration ran.
        settings.edit().remove(key(R.string.key_status_bar_style)).commit()
        startWith(prevVersion = 59, theme = R.string.key_theme_system) // up to date: nothing
        assertEquals(null, settings.getString(key(R.string.key_status_bar_style), null))
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
    }
}
