package app.repo;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.content.pm.PackageManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.text.format.DateFormat;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import app.icons.TileType;
import app.statusbar2.NotificationData;

import com.evrelix.statusbar.R;
import com.google.android.material.button.MaterialButton;

import java.util.LinkedList;
import java.util.Set;

/**
 * Status bar helpers: the enabled system icons, clock and device settings, notification wrapping,
 * and the SQL helper of the Room open delegate.
 */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    /** Runs one SQL statement with no result on the connection. */
    public static void executeStatement(j2.a_2 connection, String sql) {
        j2.c_2 statement = connection.C(sql);
        try {
            statement.y();
        } finally {
            statement.close();
        }
    }

    /** The preference key of each TileType, in TileType order. */
    private static String[] systemIconKeys(Context context) {
        return new String[]{
                context.getString(R.string.key_system_icon_airplane_mode),
                context.getString(R.string.key_system_icon_alarm),
                context.getString(R.string.key_system_icon_battery),
                context.getString(R.string.key_system_icon_battery_bolt),
                context.getString(R.string.key_system_icon_battery_text),
                context.getString(R.string.key_system_icon_bluetooth),
                context.getString(R.string.key_system_icon_hotspot),
                context.getString(R.string.key_system_icon_location),
                context.getString(R.string.key_system_icon_network),
                context.getString(R.string.key_system_icon_nfc),
                context.getString(R.string.key_system_icon_rotation),
                context.getString(R.string.key_system_icon_sync),
                context.getString(R.string.key_system_icon_vpn),
                context.getString(R.string.key_system_icon_headphones),
                context.getString(R.string.key_system_icon_dnd),
                context.getString(R.string.key_system_icon_sound_mode),
                context.getString(R.string.key_system_icon_wifi)
        };
    }

    /**
     * The system icons switched on in the settings (the key set stored under
     * key_status_bar_system_icons), in TileType order. Never set means every icon.
     */
    public static LinkedList<TileType> getEnabledSystemIcons(Context context) {
        SharedPreferences prefs = app.text.TextBuilder.getPreferences(context, 0);
        Set<String> stored = prefs.getStringSet(context.getString(R.string.key_status_bar_system_icons), null);
        String[] keys = systemIconKeys(context);
        LinkedList<TileType> icons = new LinkedList<>();
        for (TileType type : TileType.values()) {
            if (stored == null || stored.contains(keys[type.ordinal()])) {
                icons.add(type);
            }
        }
        return icons;
    }

    public static LinkedList<TileType> getSystemIconKeys(Context context) {
        return getEnabledSystemIcons(context);
    }

    /** True when the device has a SIM radio at all. */
    public static boolean isSimFeatureEnabled(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /** True when the device can hold two SIMs and dual SIM support is switched on. */
    public static boolean isDualSimSupported(Context context) {
        SharedPreferences prefs = app.text.TextBuilder.getPreferences(context, 0);
        if (!prefs.getBoolean(context.getString(R.string.key_dual_sim_support), false)) return false;
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony != null && telephony.getPhoneCount() > 1;
    }

    /** The "always replace the status bar" setting. */
    public static boolean shouldAlwaysReplaceStatusBar(Context context) {
        SharedPreferences prefs = app.text.TextBuilder.getPreferences(context, 0);
        return prefs.getBoolean(context.getString(R.string.key_status_bar_custom_always_replace), false);
    }

    /**
     * Tablets (smallest width 600 dp and more) keep the bar shown over fullscreen apps that only
     * ask to hide it; the "always replace" setting makes a phone behave the same.
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600
                || shouldAlwaysReplaceStatusBar(context);
    }

    /** The 24-hour clock setting, defaulting to the system's own clock format. */
    public static boolean isUse24HrClock(Context context) {
        SharedPreferences prefs = app.text.TextBuilder.getPreferences(context, 0);
        return prefs.getBoolean(context.getString(R.string.key_use_24hr_clock), DateFormat.is24HourFormat(context));
    }

    public static boolean is24HourFormat(Context context) {
        return isUse24HrClock(context);
    }

    /** The AM/PM setting of the 12-hour clock (off unless switched on). */
    public static boolean shouldShowAmPm(Context context) {
        SharedPreferences prefs = app.text.TextBuilder.getPreferences(context, 0);
        return prefs.getBoolean(context.getString(R.string.key_status_bar_show_am_pm), false);
    }

    public static boolean showAmPm(Context context) {
        return shouldShowAmPm(context);
    }

    /** prefs' value for key, or the boolean resource defaultResId when never set. */
    public static boolean getBooleanSetting(Context context, int defaultResId, SharedPreferences prefs, String key) {
        return prefs.getBoolean(key, context.getResources().getBoolean(defaultResId));
    }

    /** The default SharedPreferences; the second context only names the file. */
    public static SharedPreferences getDefaultValue(Context context, Context nameContext, int mode) {
        return app.slider.NumberFormatUtils.getPreferences(context, nameContext, mode);
    }

    /** The notification with its ranking looked up in rankingMap (an empty ranking if absent). */
    public static NotificationData toNotificationData(StatusBarNotification sbn,
                                                      NotificationListenerService.RankingMap rankingMap) {
        NotificationListenerService.Ranking ranking = new NotificationListenerService.Ranking();
        if (rankingMap != null) {
            rankingMap.getRanking(sbn.getKey(), ranking);
        }
        return new NotificationData(sbn, rankingMap, ranking);
    }

    public static NotificationData wrapNotification(StatusBarNotification sbn,
                                                    NotificationListenerService.RankingMap rankingMap) {
        return toNotificationData(sbn, rankingMap);
    }

    /**
     * Tints the drawables of a button with color: a MaterialButton's icon, or the compound
     * drawables of any other TextView.
     */
    public static void setDrawableTint(TextView view, int color) {
        ColorStateList tint = ColorStateList.valueOf(color);
        if (view instanceof MaterialButton) {
            ((MaterialButton) view).setIconTint(tint);
        } else {
            TextViewCompat.setCompoundDrawableTintList(view, tint);
        }
    }

    /** The app a gesture opens: its package, label and icon. */
    public static final class AppInfo {
        public final String packageName;
        public final String label;
        public final Drawable icon;

        public AppInfo(String packageName, String label, Drawable icon) {
            this.packageName = packageName;
            this.label = label;
            this.icon = icon;
        }
    }

    /**
     * The app picked for the gesture whose preference key is key (the app picker stores its
     * package under key + "_app"), or null when none is stored or it is no longer installed.
     */
    public static AppInfo getAppInfo(Context context, String key) {
        String packageName = context.getSharedPreferences(t1.w_2.a(context), 0).getString(key + "_app", null);
        if (packageName == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        try {
            return new AppInfo(packageName,
                    pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString(),
                    pm.getApplicationIcon(packageName));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The app_shortcuts key of the shortcut picked for the gesture whose preference key is key
     * (the app picker stores key + "_shortcut" under itself), or null when none is stored.
     */
    public static String getShortcutKey(Context context, String key) {
        return context.getSharedPreferences(t1.w_2.a(context), 0).getString(key + "_shortcut", null);
    }
}
