package com.evrelix.statusbar.app.ui.home

import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import android.view.View
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.permissions.PermissionActivity
import com.evrelix.statusbar.service.MyAccessibilityService
import com.evrelix.statusbar.service.MyNotificationService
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

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val private = app.getSharedPreferences("com.example.statusbar.private_prefs", Context.MODE_PRIVATE)

    @Before
    fun pastOnboarding() {
        private.edit().putBoolean("has_shown_on_boarding", true).commit()
    }

    @After
    fun unbind() {
        MyAccessibilityService.instance?.onUnbind(null)
    }

    private fun pressEnable(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.enable_button).performClick() // its work is synchronous; the
        return main // screen's endless pulse animation would keep an idle() looping
    }

    @Test
    fun theEnableButtonStartsAndStopsTheOverlay() {
        // (writing system settings is allowed by Robolectric's default)
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, MyNotificationService::class.java).flattenToString())
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            ComponentName(app, MyAccessibilityService::class.java).flattenToString())
        connect() // switched on in the system's settings, not started yet
        assertEquals(null, overlay())

        val main = pressEnable()
        assertNotNull(overlay())
        assertTrue(private.getBoolean("start_on_boot", false))

        main.findViewById<View>(R.id.enable_button).performClick()
        assertEquals(null, overlay())
        assertFalse(private.getBoolean("start_on_boot", true))
    }

    @Test
    fun missingPermissionsOpenThePermissionScreenInstead() {
        connect()

        val main = pressEnable()

        val next = shadowOf(main).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, next.component!!.className)
        assertEquals("[NOTIFICATIONS, ACCESSIBILITY]",
            next.getSerializableExtra("extra_permissions").toString())
        assertEquals(null, overlay())
    }
}
