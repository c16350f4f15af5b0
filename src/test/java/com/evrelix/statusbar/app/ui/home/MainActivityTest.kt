/*
 * Tests MainActivity's home screen. It covers the Enable button starting and stopping the overlay,
 * or sending the user to the permission screen when access is missing; the screen each tile opens;
 * and the drawer's theme choice, FAQ entry and licences dialog. It also covers the tip, rate popup
 * and volume banner, whose dismissal is kept in the private preferences. Every test starts with
 * onboarding marked as seen, and the accessibility service is unbound afterwards.
 * installedHoursAgo backdates the package's first install time, which decides what the screen
 * offers, as the hour values in the tests show.
 */
package com.evrelix.statusbar.app.ui.home

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.extras.ExtrasActivity
import com.evrelix.statusbar.app.ui.gestures.GesturesActivity
import com.evrelix.statusbar.app.ui.permissions.PermissionActivity
import com.evrelix.statusbar.app.ui.preview.PreviewActivity
import com.evrelix.statusbar.app.ui.sliders.SlidersReorderActivity
import com.evrelix.statusbar.service.MyAccessibilityService
import com.evrelix.statusbar.service.MyNotificationService
import com.evrelix.statusbar.service.OverlayHost.all
import com.evrelix.statusbar.service.OverlayHost.connect
import com.evrelix.statusbar.service.OverlayHost.overlay
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val private = app.getSharedPreferences("com.example.statusbar.private_prefs", Context.MODE_PRIVATE)

    @Before
    fun pastOnboarding() {
        // Marks onboarding as already seen before each launch.
        private.edit().putBoolean("has_shown_on_boarding", true).commit()
    }

    @After
    fun unbind() {
        MyAccessibilityService.instance?.onUnbind(null)
    }

    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun installedHoursAgo(hours: Long) {
        // hours * 3_600_000 gives milliseconds; for example, 25 hours puts the install 90,000,000
        // ms before now.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).firstInstallTime =
            System.currentTimeMillis() - hours * 3_600_000
    }

    /**
     * Searches every TextView in the window for text exactly equal to the string resource; returns
     * null if nothing shows it.
     */
    private fun MainActivity.shown(text: Int): TextView? =
        window.decorView.all(TextView::class.java).firstOrNull { it.text == getString(text) }

    private fun pressEnable(): MainActivity {
        val main = launch()
        main.findViewById<View>(R.id.enable_button).performClick() // its work is synchronous; the
        return main // screen's endless pulse animation would keep an idle() looping
    }

    @Test
    fun theEnableButtonStartsAndStopsTheOverlay() {
        // (writing system settings is allowed by Robolectric's default)
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, MyNotificationService::class.java).flattenToString())
        // Both the notification listener and the accessibility service are marked enabled in
        // secure settings, so the Enable press finds nothing missing.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(app, MyAccessibilityService::class.java).flattenToString())
        // the volume sliders, on by default, need Do Not Disturb access
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationPolicyAccessGranted(true)
        connect() // switched on in the system's settings, not started yet
        assertEquals(null, overlay())

        val main = pressEnable()
        assertNotNull(overlay())
        // start_on_boot records the wish to run the overlay; the second press removes the overlay
        // and clears the flag.
        assertTrue(private.getBoolean("start_on_boot", false))

        main.findViewById<View>(R.id.enable_button).performClick()
        assertEquals(null, overlay())
        // The default here is true, so the check passes only if false was actually written, not if
        // the key had been removed.
        assertFalse(private.getBoolean("start_on_boot", true))
    }

    @Test
    fun missingPermissionsOpenThePermissionScreenInstead() {
        // no listener switched on (a set value also renews NotificationManagerCompat's static copy)
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", "")
        connect()

        val main = pressEnable()

        val next = shadowOf(main).nextStartedActivity
        // The extra is compared through its toString, so both the contents and the order of the
        // missing permissions matter.
        assertEquals(PermissionActivity::class.java.name, next.component!!.className)
        // the ring and notification volume sliders, on by default behind brightness, need Do Not Disturb access
        assertEquals("[DO_NOT_DISTURB, NOTIFICATIONS, ACCESSIBILITY]",
            next.getSerializableExtra("extra_permissions").toString())
        assertEquals(null, overlay())
    }

    @Test
    fun eachTileOpensItsScreen() {
        val main = launch()
        val tiles = main.findViewById<ViewGroup>(R.id.tile_button_grid)

        // Clicks each tile in child order and records the started class with its extra_style,
        // which is null for screens that take no style.
        val opened = (0 until tiles.childCount).map {
            tiles.getChildAt(it).performClick()
            val next = shadowOf(main).nextStartedActivity
            next.component!!.className to next.getSerializableExtra("extra_style")?.toString()
        }

        val preview = PreviewActivity::class.java.name
        // Four of the seven tiles open PreviewActivity and differ only in extra_style.
        assertEquals(listOf(GesturesActivity::class.java.name to null, preview to "INDICATOR",
            SlidersReorderActivity::class.java.name to null, preview to "TICKER", preview to "STATUS_BAR",
            preview to "BATTERY_BAR", ExtrasActivity::class.java.name to null), opened)
    }

    @Test
    fun theDrawerSetsTheThemeOpensLinksAndShowsTheLicences() {
        val main = launch()
        val menu = main.binding.navView.menu

        // Item position 1 in the theme dialog's list is expected to be dark; the choice is stored
        // in the private preferences and applied as night mode at once.
        menu.performIdentifierAction(R.id.nav_app_theme, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        assertEquals(app.getString(R.string.key_theme_dark), private.getString(app.getString(R.string.key_theme), null))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        menu.performIdentifierAction(R.id.nav_faq, 0)
        // The FAQ entry starts a view intent whose data is the FAQ page.
        assertEquals("https://appmaker.example/apps/super-status-bar/faq/",
            shadowOf(main).nextStartedActivity.dataString)

        menu.performIdentifierAction(R.id.nav_licenses, 0)
        val licences = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(licences.isShowing)
        // The licences dialog's title is read from AppCompat's alertTitle view.
        assertEquals(app.getString(R.string.notices_title),
            licences.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
    }

    @Test
    fun aDismissedTipStaysDismissed() {
        // With a fresh install the battery-optimisation tip is shown.
        installedHoursAgo(0)
        val main = launch()

        main.shown(R.string.tip_battery_optimization_btn)!!.performClick()

        assertTrue(private.getBoolean("tip_battery_optimization_has_shown", false))
        // A second launch finds the stored flag and leaves the tip out.
        assertEquals(null, launch().shown(R.string.tip_battery_optimization_btn))
    }

    @Test
    fun theRatePopupComesADayAfterInstallAndAnyAnswerIsKept() {
        installedHoursAgo(1)
        // At 1 hour the rate question is absent and at 25 hours it appears, so the cut-off lies
        // somewhere between the two.
        assertEquals(null, launch().shown(R.string.rate_popup_enjoying_app_qn))

        installedHoursAgo(25)
        val main = launch()
        main.shown(R.string.rate_popup_enjoying_app_yes)!!.performClick()
        // Answering yes and then Rate marks the dialog as shown and opens the app's store page.
        main.shown(R.string.rate)!!.performClick()

        assertTrue(private.getBoolean("has_shown_rate_dialog", false))
        assertEquals("market://details?id=com.example.statusbar", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun theClosedVolumeBannerStaysClosed() {
        installedHoursAgo(3)
        val main = launch()
        val banner = main.findViewById<ViewGroup>(R.id.banner_area)

        banner.findViewById<View>(R.id.close).performClick()

        // Closing removes the banner's views from banner_area and sets
        // has_shown_volume_styles_banner.
        assertEquals(0, banner.childCount)
        assertTrue(private.getBoolean("has_shown_volume_styles_banner", false))
    }
}
