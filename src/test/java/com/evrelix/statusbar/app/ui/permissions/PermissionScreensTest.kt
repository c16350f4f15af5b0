/*
 * Covers three permission screens. PermissionActivity's list row opens the notification-listener
 * settings, and the screen finishes with RESULT_OK once the listener is enabled.
 * AdbPermissionActivity shows its not-granted view when root is refused. TransparentActivity shows
 * the dialog for its type, and that dialog's positive button opens the notification-policy
 * settings. Each test sets the system state through Settings.Secure or a static field before
 * acting, because the screens read that state when they start or when a result comes back.
 */
package com.evrelix.statusbar.app.ui.permissions

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.common.TransparentActivity
import com.evrelix.statusbar.service.MyNotificationService
import com.topjohnwu.superuser.Shell
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import permissionutil.PermissionType

@RunWith(RobolectricTestRunner::class)
class PermissionScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun aPermissionRowOpensItsSettingsAndTheScreenReturnsOkOnceGranted() {
        // no listener switched on (a set value also renews NotificationManagerCompat's static copy)
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", "")
        val intent = Intent(app, PermissionActivity::class.java)
            .putExtra("extra_permissions", arrayListOf(PermissionType.NOTIFICATIONS))
        val screen = Robolectric.buildActivity(PermissionActivity::class.java, intent).setup().get()

        screen.findViewById<ViewGroup>(R.id.permission_list).getChildAt(0).performClick()
        // The settings screen is started for a result, so its intent is kept to answer the request
        // later.
        val settings = shadowOf(screen).nextStartedActivityForResult
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", settings.intent.action)

        // the user switches the listener on there and comes back
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, MyNotificationService::class.java).flattenToString())
        // Settings screens send back RESULT_CANCELED. The RESULT_OK asserted below therefore has
        // to come from the screen reading the listener setting changed just above, not from this
        // result code.
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun theRootGrantReportsNotGrantedWhenSuFails() {
        // su has already failed once (no root), as on an unrooted phone
        ReflectionHelpers.setStaticField(Shell::class.java, "rootGranted", false)
        try {
            val screen = Robolectric.buildActivity(AdbPermissionActivity::class.java).setup().get()

            screen.findViewById<View>(R.id.grant_with_root_btn).performClick()

            // Both views are checked, so the test catches a screen that shows both states at once
            // as well as one that shows the wrong state.
            assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.permission_not_granted_view).visibility)
            assertEquals(View.GONE, screen.findViewById<View>(R.id.permission_granted_view).visibility)
        } finally {
            // Reset in finally, so later tests in the same process do not inherit the refused root
            // state, even when an assertion fails.
            ReflectionHelpers.setStaticField(Shell::class.java, "rootGranted", null)
        }
    }

    @Test
    fun theTransparentScreenShowsTheDialogOfItsType() {
        // The dialog chosen for extra_type 1 is identified only by where its positive button
        // leads, which is the check at the end.
        val intent = Intent(app, TransparentActivity::class.java).putExtra("extra_type", 1)
        val screen = Robolectric.buildActivity(TransparentActivity::class.java, intent).setup().get()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs anything the click posted before the started activity and
        // the finishing state are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS", shadowOf(screen).nextStartedActivity.action)
        assertTrue(screen.isFinishing)
    }
}
