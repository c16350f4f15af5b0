/*
 * Checks which system permissions the enabled features still lack. It then either sends the user
 * to a permission screen listing them or, when nothing is missing, enables the accessibility
 * service and sets the start-on-boot flag. Write-settings and accessibility access are always
 * checked. Do Not Disturb access is checked only when a ring or notification volume slider is
 * enabled, and notification listener access only when the ticker or status bar is on.
 */
package app.actions;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import androidx.lifecycle.x0_2;

import com.google.android.gms.internal.measurement.f5_2;
import com.evrelix.statusbar.R;
import com.evrelix.statusbar.app.ui.home.MainActivity;
import com.evrelix.statusbar.app.ui.permissions.PermissionActivity;
import com.evrelix.statusbar.service.MyAccessibilityService;

import app.billing.BillingManager;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.common.NotificationIconLoader;
import permissionutil.PermissionType;
import app.slider.SliderType;
import app.slider.SliderUtils;

import java.util.ArrayList;
import java.util.LinkedList;

import prefs.PrefsNameProvider;

public final class PermissionCheckViewModel extends x0_2 {

    public final BillingManager repository;

    public PermissionCheckViewModel(BillingManager billingManager) {
        this.repository = billingManager;
    }

    /**
     * The list keeps the order of the checks: write settings, Do Not Disturb, notifications, then
     * accessibility.
     */
    public void checkRequiredPermissions(MainActivity mainActivity) {
        ArrayList arrayList = new ArrayList();
        if (!Settings.System.canWrite(mainActivity)) {
            arrayList.add(PermissionType.MODIFY_SETTINGS);
        }
        // Any enabled ring or notification volume slider means Do Not Disturb access is asked
        // for.
        LinkedList loadEnabledSliders = SliderUtils.loadEnabledSliders(mainActivity);
        if (loadEnabledSliders.contains(SliderType.NOTIFICATION_VOLUME) || loadEnabledSliders.contains(SliderType.RING_VOLUME)) {
            Object systemService = mainActivity.getApplicationContext().getSystemService("notification");
            if (!((NotificationManager) systemService).isNotificationPolicyAccessGranted()) {
                arrayList.add(PermissionType.DO_NOT_DISTURB);
            }
        }
        SharedPreferences sharedPreferences = mainActivity.getSharedPreferences(PrefsNameProvider.getPrefsName(mainActivity), 0);
        // Notification access is needed when either the ticker or the status bar is enabled
        boolean notificationsNeeded = sharedPreferences.getBoolean(mainActivity.getString(R.string.key_ticker_enabled), mainActivity.getResources().getBoolean(R.bool.default_ticker_enabled));
        // The status bar setting is read only when the ticker is off; each setting falls back to
        // its boolean resource default when it was never saved.
        if (!notificationsNeeded) {
            SharedPreferences sharedPreferences2 = mainActivity.getSharedPreferences(PrefsNameProvider.getPrefsName(mainActivity), 0);
            notificationsNeeded = sharedPreferences2.getBoolean(mainActivity.getString(R.string.key_status_bar_enabled), mainActivity.getResources().getBoolean(R.bool.default_status_bar_enabled));
        }
        if (notificationsNeeded) {
            if (!NotificationIconLoader.isListenerEnabled(mainActivity)) {
                arrayList.add(PermissionType.NOTIFICATIONS);
            }
        }
        if (!NotificationIconLoader.isAccessibilityEnabled(mainActivity)) {
            arrayList.add(PermissionType.ACCESSIBILITY);
        }
        // Any missing permission ends the check here: the list goes to PermissionActivity as the
        // extra_permissions extra, and the service is not touched in this call.
        if (arrayList.size() != 0) {
            Intent intentPutExtra = new Intent(mainActivity, PermissionActivity.class).putExtra("extra_permissions", arrayList);
            f5_2.x(mainActivity, intentPutExtra, 1, 2);
            return;
        }
        // The service is reached through its static instance; when that is null nothing is enabled
        // and the failure dialog below is shown.
        MyAccessibilityService myAccessibilityService = MyAccessibilityService.instance;
        boolean z = myAccessibilityService != null;
        if (myAccessibilityService != null) {
            myAccessibilityService.enableService();
        }
        SharedPreferences sharedPreferences3 = mainActivity.getSharedPreferences("com.example.statusbar.private_prefs", 0);
        // Written even when the service instance was null, so the boot flag is set whenever every
        // permission is granted.
        sharedPreferences3.edit().putBoolean("start_on_boot", true).apply();
        if (z) {
            return;
        }
        // Reached only when the service instance was null; the OK button has no listener and
        // simply closes the dialog.
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(mainActivity, 0);
        dialogBuilder.setTitle(R.string.accessibility_service_failed);
        dialogBuilder.setMessage(R.string.accessibility_service_failed_desc);
        dialogBuilder.setPositiveButton(android.R.string.ok, null);
        dialogBuilder.show();
    }
}
