package app.common;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.evrelix.statusbar.service.MyNotificationService;

/**
 * Sends the user to the system screen that grants notification access to MyNotificationService.
 */
public final class NotificationIconLoader {
    private NotificationIconLoader() {
    }

    /**
     * Opens the notification-listener settings for a result with requestCode. With inApp (API 30
     * and up) the detail page of this app's listener opens directly instead of the full list.
     */
    public static void requestEnable(Fragment fragment, int requestCode, boolean inApp) {
        Intent intent;
        if (inApp && Build.VERSION.SDK_INT >= 30) {
            intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_DETAIL_SETTINGS)
                    .putExtra(Settings.EXTRA_NOTIFICATION_LISTENER_COMPONENT_NAME,
                            new ComponentName(fragment.requireContext(), MyNotificationService.class).flattenToString());
        } else {
            intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
        }
        try {
            fragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.e("SuperStatusBar", "", e);
            fragment.startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), requestCode);
        }
    }

    /** True when this app's notification listener has been granted access. */
    public static boolean isListenerEnabled(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }
}
