package app.common;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import app.rom.RomType;
import com.evrelix.statusbar.service.MyAccessibilityService;
import com.evrelix.statusbar.service.MyNotificationService;

/**
 * Sends the user to the system screen that grants notification access to MyNotificationService,
 * tells whether the app's accessibility service and notification listener are switched on, and
 * loads the status-bar icon of a posted notification.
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

    /** True when MyAccessibilityService is among the enabled accessibility services. */
    public static boolean isAccessibilityEnabled(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (enabled == null) {
            return false;
        }
        ComponentName service = new ComponentName(context, MyAccessibilityService.class);
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(enabled);
        for (String entry : splitter) {
            ComponentName name = ComponentName.unflattenFromString(entry);
            if (service.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The notification's small icon, read from the posting app's resources (own resources when
     * that app cannot be opened), or null when it has none that loads. Every style uses the
     * same monochrome small icon; the icon row tints it with its accent colour. The drawable is
     * mutated, so tinting one icon never changes another that shares the resource.
     */
    public static Drawable loadIcon(Context context, StatusBarNotification sbn, RomType style) {
        android.app.Notification notification = sbn.getNotification();
        if (notification == null) {
            return null;
        }
        Context appContext;
        try {
            appContext = context.createPackageContext(sbn.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            appContext = context;
        }
        Drawable drawable;
        try {
            drawable = notification.getSmallIcon() != null ? notification.getSmallIcon().loadDrawable(appContext) : null;
            if (drawable == null && notification.icon != 0) {
                drawable = appContext.getDrawable(notification.icon);
            }
        } catch (Exception e) {
            // A resource the posting app no longer has, or a bitmap that cannot be read.
            drawable = null;
        }
        return drawable != null ? drawable.mutate() : null;
    }
}
