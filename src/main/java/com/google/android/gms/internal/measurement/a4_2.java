package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.provider.Settings;
import android.telephony.ServiceState;
import android.util.Log;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import app.audio2.BatteryData;
import app.audio2.BluetoothChangedEvent;
import app.audio2.ConnectionState;
import app.audio2.OrientationMode;
import app.audio2.SimChangedEvent;
import app.audio2.SoundChangedEvent;
import app.audio2.WifiChangedData;
import app.rom.RomType;
import app.statusbar.StatusBarItem;

import com.evrelix.statusbar.R;

import java.util.LinkedList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * App helpers R8 merged under a library package: the status bar item lists of the four sections,
 * the system icon drawable of each ROM style and state, Room's blocking database access, secure
 * settings writes and message formatting.
 */
public final class a4_2 {
    private a4_2() {
    }

    // ---- status bar item sections (default preferences, item keys joined by commas) ----

    private static final String KEY_LEFT = "status_bar_items_left";
    private static final String KEY_CENTER = "status_bar_items_center";
    private static final String KEY_RIGHT = "status_bar_items_right";
    private static final String KEY_HIDDEN = "status_bar_items_hidden";

    /** The items stored under the given keys, unknown keys left out. */
    public static LinkedList<StatusBarItem> e(List<String> keys) {
        LinkedList<StatusBarItem> items = new LinkedList<>();
        for (String key : keys) {
            StatusBarItem item = StatusBarItem.fromKey(key.trim());
            if (item != null) items.add(item);
        }
        return items;
    }

    private static LinkedList<StatusBarItem> readSection(Context context, String prefKey, String defaultKeys) {
        SharedPreferences prefs = app.text.TextBuilder.getPreferences(context, 0);
        String stored = prefs.getString(prefKey, defaultKeys);
        LinkedList<String> keys = new LinkedList<>();
        for (String key : stored.split(",")) {
            if (!key.isEmpty()) keys.add(key);
        }
        return e(keys);
    }

    private static void writeSection(Context context, String prefKey, List<StatusBarItem> items) {
        StringBuilder keys = new StringBuilder();
        for (StatusBarItem item : items) {
            if (keys.length() > 0) keys.append(',');
            keys.append(item.getKey());
        }
        app.text.TextBuilder.getPreferences(context, 0).edit().putString(prefKey, keys.toString()).apply();
    }

    /** Left section; by default the clock, then the notification icons. */
    public static LinkedList<StatusBarItem> w(Context context) {
        return readSection(context, KEY_LEFT, StatusBarItem.T.getKey() + "," + StatusBarItem.N.getKey());
    }

    /** Centre section; empty by default. */
    public static LinkedList<StatusBarItem> u(Context context) {
        return readSection(context, KEY_CENTER, "");
    }

    /** Right section; by default the system icons. */
    public static LinkedList<StatusBarItem> x(Context context) {
        return readSection(context, KEY_RIGHT, StatusBarItem.S.getKey());
    }

    /** Items not shown; none by default. */
    public static LinkedList<StatusBarItem> v(Context context) {
        return readSection(context, KEY_HIDDEN, "");
    }

    public static void K(LinkedList<StatusBarItem> items, Context context) {
        writeSection(context, KEY_LEFT, items);
    }

    public static void I(LinkedList<StatusBarItem> items, Context context) {
        writeSection(context, KEY_CENTER, items);
    }

    public static void L(LinkedList<StatusBarItem> items, Context context) {
        writeSection(context, KEY_RIGHT, items);
    }

    public static void J(LinkedList<StatusBarItem> items, Context context) {
        writeSection(context, KEY_HIDDEN, items);
    }

    // ---- system icon drawables: one row per RomType (by ordinal), one column per state ----

    private static final int[][] BATTERY = {
            {R.drawable.sb_aosp_battery_0, R.drawable.sb_aosp_battery_10, R.drawable.sb_aosp_battery_20, R.drawable.sb_aosp_battery_30, R.drawable.sb_aosp_battery_40, R.drawable.sb_aosp_battery_50, R.drawable.sb_aosp_battery_60, R.drawable.sb_aosp_battery_70, R.drawable.sb_aosp_battery_80, R.drawable.sb_aosp_battery_90, R.drawable.sb_aosp_battery_100},
            {R.drawable.sb_ios_battery_0, R.drawable.sb_ios_battery_10, R.drawable.sb_ios_battery_20, R.drawable.sb_ios_battery_30, R.drawable.sb_ios_battery_40, R.drawable.sb_ios_battery_50, R.drawable.sb_ios_battery_60, R.drawable.sb_ios_battery_70, R.drawable.sb_ios_battery_80, R.drawable.sb_ios_battery_90, R.drawable.sb_ios_battery_100},
            {R.drawable.sb_miui_battery_0, R.drawable.sb_miui_battery_10, R.drawable.sb_miui_battery_20, R.drawable.sb_miui_battery_30, R.drawable.sb_miui_battery_40, R.drawable.sb_miui_battery_50, R.drawable.sb_miui_battery_60, R.drawable.sb_miui_battery_70, R.drawable.sb_miui_battery_80, R.drawable.sb_miui_battery_90, R.drawable.sb_miui_battery_100},
            {R.drawable.sb_pie_battery_0, R.drawable.sb_pie_battery_10, R.drawable.sb_pie_battery_20, R.drawable.sb_pie_battery_30, R.drawable.sb_pie_battery_40, R.drawable.sb_pie_battery_50, R.drawable.sb_pie_battery_60, R.drawable.sb_pie_battery_70, R.drawable.sb_pie_battery_80, R.drawable.sb_pie_battery_90, R.drawable.sb_pie_battery_100},
            {R.drawable.sb_oneui_battery_0, R.drawable.sb_oneui_battery_10, R.drawable.sb_oneui_battery_20, R.drawable.sb_oneui_battery_30, R.drawable.sb_oneui_battery_40, R.drawable.sb_oneui_battery_50, R.drawable.sb_oneui_battery_60, R.drawable.sb_oneui_battery_70, R.drawable.sb_oneui_battery_80, R.drawable.sb_oneui_battery_90, R.drawable.sb_oneui_battery_100},
            {R.drawable.sb_mnml_battery_0, R.drawable.sb_mnml_battery_10, R.drawable.sb_mnml_battery_20, R.drawable.sb_mnml_battery_30, R.drawable.sb_mnml_battery_40, R.drawable.sb_mnml_battery_50, R.drawable.sb_mnml_battery_60, R.drawable.sb_mnml_battery_70, R.drawable.sb_mnml_battery_80, R.drawable.sb_mnml_battery_90, R.drawable.sb_mnml_battery_100},
            {R.drawable.sb_android_16_battery_0, R.drawable.sb_android_16_battery_10, R.drawable.sb_android_16_battery_20, R.drawable.sb_android_16_battery_30, R.drawable.sb_android_16_battery_40, R.drawable.sb_android_16_battery_50, R.drawable.sb_android_16_battery_60, R.drawable.sb_android_16_battery_70, R.drawable.sb_android_16_battery_80, R.drawable.sb_android_16_battery_90, R.drawable.sb_android_16_battery_100},
            {R.drawable.sb_pixel_battery_0, R.drawable.sb_pixel_battery_10, R.drawable.sb_pixel_battery_20, R.drawable.sb_pixel_battery_30, R.drawable.sb_pixel_battery_40, R.drawable.sb_pixel_battery_50, R.drawable.sb_pixel_battery_60, R.drawable.sb_pixel_battery_70, R.drawable.sb_pixel_battery_80, R.drawable.sb_pixel_battery_90, R.drawable.sb_pixel_battery_100}
    };

    private static final int[][] SIGNAL = {
            {R.drawable.sb_aosp_signal_0, R.drawable.sb_aosp_signal_1, R.drawable.sb_aosp_signal_2, R.drawable.sb_aosp_signal_3, R.drawable.sb_aosp_signal_4, R.drawable.sb_aosp_signal_off, R.drawable.sb_aosp_signal_no_data},
            {R.drawable.sb_ios_signal_0, R.drawable.sb_ios_signal_1, R.drawable.sb_ios_signal_2, R.drawable.sb_ios_signal_3, R.drawable.sb_ios_signal_4, R.drawable.sb_ios_signal_off, R.drawable.sb_ios_signal_no_data},
            {R.drawable.sb_miui_signal_0, R.drawable.sb_miui_signal_1, R.drawable.sb_miui_signal_2, R.drawable.sb_miui_signal_3, R.drawable.sb_miui_signal_4, R.drawable.sb_miui_signal_off, R.drawable.sb_miui_signal_no_data},
            {R.drawable.sb_pie_signal_0, R.drawable.sb_pie_signal_1, R.drawable.sb_pie_signal_2, R.drawable.sb_pie_signal_3, R.drawable.sb_pie_signal_4, R.drawable.sb_pie_signal_off, R.drawable.sb_pie_signal_no_data},
            {R.drawable.sb_oneui_signal_0, R.drawable.sb_oneui_signal_1, R.drawable.sb_oneui_signal_2, R.drawable.sb_oneui_signal_3, R.drawable.sb_oneui_signal_4, R.drawable.sb_oneui_signal_off, R.drawable.sb_oneui_signal_no_data},
            {R.drawable.sb_mnml_signal_0, R.drawable.sb_mnml_signal_1, R.drawable.sb_mnml_signal_2, R.drawable.sb_mnml_signal_3, R.drawable.sb_mnml_signal_4, R.drawable.sb_mnml_signal_off, R.drawable.sb_mnml_signal_no_data},
            {R.drawable.sb_android_16_signal_0, R.drawable.sb_android_16_signal_1, R.drawable.sb_android_16_signal_2, R.drawable.sb_android_16_signal_3, R.drawable.sb_android_16_signal_4, R.drawable.sb_android_16_signal_off, R.drawable.sb_android_16_signal_no_data},
            {R.drawable.sb_pixel_signal_0, R.drawable.sb_pixel_signal_1, R.drawable.sb_pixel_signal_2, R.drawable.sb_pixel_signal_3, R.drawable.sb_pixel_signal_4, R.drawable.sb_pixel_signal_off, R.drawable.sb_pixel_signal_no_data}
    };

    private static final int[][] WIFI = {
            {R.drawable.sb_aosp_wifi_0, R.drawable.sb_aosp_wifi_1, R.drawable.sb_aosp_wifi_2, R.drawable.sb_aosp_wifi_3, R.drawable.sb_aosp_wifi_4, R.drawable.sb_aosp_wifi_off},
            {R.drawable.sb_ios_wifi_0, R.drawable.sb_ios_wifi_1, R.drawable.sb_ios_wifi_2, R.drawable.sb_ios_wifi_3, R.drawable.sb_ios_wifi_4, R.drawable.sb_ios_wifi_off},
            {R.drawable.sb_miui_wifi_0, R.drawable.sb_miui_wifi_1, R.drawable.sb_miui_wifi_2, R.drawable.sb_miui_wifi_3, R.drawable.sb_miui_wifi_4, R.drawable.sb_miui_wifi_off},
            {R.drawable.sb_pie_wifi_0, R.drawable.sb_pie_wifi_1, R.drawable.sb_pie_wifi_2, R.drawable.sb_pie_wifi_3, R.drawable.sb_pie_wifi_4, R.drawable.sb_pie_wifi_off},
            {R.drawable.sb_oneui_wifi_0, R.drawable.sb_oneui_wifi_1, R.drawable.sb_oneui_wifi_2, R.drawable.sb_oneui_wifi_3, R.drawable.sb_oneui_wifi_4, R.drawable.sb_oneui_wifi_off},
            {R.drawable.sb_mnml_wifi_0, R.drawable.sb_mnml_wifi_1, R.drawable.sb_mnml_wifi_2, R.drawable.sb_mnml_wifi_3, R.drawable.sb_mnml_wifi_4, R.drawable.sb_mnml_wifi_off},
            {R.drawable.sb_android_16_wifi_0, R.drawable.sb_android_16_wifi_1, R.drawable.sb_android_16_wifi_2, R.drawable.sb_android_16_wifi_3, R.drawable.sb_android_16_wifi_4, R.drawable.sb_android_16_wifi_off},
            {R.drawable.sb_pixel_wifi_0, R.drawable.sb_pixel_wifi_1, R.drawable.sb_pixel_wifi_2, R.drawable.sb_pixel_wifi_3, R.drawable.sb_pixel_wifi_4, R.drawable.sb_pixel_wifi_off}
    };

    private static final int[][] BLUETOOTH = {
            {R.drawable.sb_aosp_bluetooth, R.drawable.sb_aosp_bluetooth_connected},
            {R.drawable.sb_ios_bluetooth, R.drawable.sb_ios_bluetooth_connected},
            {R.drawable.sb_miui_bluetooth, R.drawable.sb_miui_bluetooth_connected},
            {R.drawable.sb_pie_bluetooth, R.drawable.sb_pie_bluetooth_connected},
            {R.drawable.sb_oneui_bluetooth, R.drawable.sb_oneui_bluetooth_connected},
            {R.drawable.sb_mnml_bluetooth, R.drawable.sb_mnml_bluetooth_connected},
            {R.drawable.sb_android_16_bluetooth, R.drawable.sb_android_16_bluetooth_connected},
            {R.drawable.sb_pixel_bluetooth, R.drawable.sb_pixel_bluetooth_connected}
    };

    private static final int[][] SOUND = {
            {R.drawable.sb_aosp_vibrate, R.drawable.sb_aosp_silent},
            {R.drawable.sb_ios_vibrate, R.drawable.sb_ios_silent},
            {R.drawable.sb_miui_vibrate, R.drawable.sb_miui_silent},
            {R.drawable.sb_pie_vibrate, R.drawable.sb_pie_silent},
            {R.drawable.sb_oneui_vibrate, R.drawable.sb_oneui_silent},
            {R.drawable.sb_mnml_vibrate, R.drawable.sb_mnml_silent},
            {R.drawable.sb_android_16_vibrate, R.drawable.sb_android_16_silent},
            {R.drawable.sb_pixel_vibrate, R.drawable.sb_pixel_silent}
    };

    private static final int[][] ROTATION = {
            {R.drawable.sb_aosp_rotation_portrait, R.drawable.sb_aosp_rotation_landscape},
            {R.drawable.sb_ios_rotation_portrait, R.drawable.sb_ios_rotation_landscape},
            {R.drawable.sb_miui_rotation_portrait, R.drawable.sb_miui_rotation_landscape},
            {R.drawable.sb_pie_rotation_portrait, R.drawable.sb_pie_rotation_landscape},
            {R.drawable.sb_oneui_rotation_portrait, R.drawable.sb_oneui_rotation_landscape},
            {R.drawable.sb_mnml_rotation_portrait, R.drawable.sb_mnml_rotation_landscape},
            {R.drawable.sb_android_16_rotation_portrait, R.drawable.sb_android_16_rotation_landscape},
            {R.drawable.sb_pixel_rotation_portrait, R.drawable.sb_pixel_rotation_landscape}
    };
    private static int pick(int[][] table, RomType style, int index) {
        int[] row = table[style.ordinal()];
        return row[Math.max(0, Math.min(row.length - 1, index))];
    }

    /** Battery icon of the style for the level, in steps of ten per cent (57 shows 50). */
    public static int m(RomType style, BatteryData data) {
        return pick(BATTERY, style, Math.max(0, Math.min(100, data.levelPct)) / 10);
    }

    /** Screen rotation icon: landscape when locked in landscape, else portrait. */
    public static int s(RomType style, OrientationMode mode) {
        return pick(ROTATION, style, mode == OrientationMode.LANDSCAPE ? 1 : 0);
    }

    /** Bluetooth icon, with the connected variant while a device is connected. */
    public static int n(RomType style, BluetoothChangedEvent event) {
        boolean connected = event.state != null && event.state == android.bluetooth.BluetoothProfile.STATE_CONNECTED;
        return pick(BLUETOOTH, style, connected ? 1 : 0);
    }

    /**
     * Mobile signal icon: bars 0 to 4 for the signal level, the no-service icon when out of
     * service, the no-data icon while mobile data is off.
     */
    public static int r(RomType style, SimChangedEvent event) {
        ServiceState serviceState = event.serviceState;
        if (serviceState != null && serviceState.getState() != ServiceState.STATE_IN_SERVICE) {
            return pick(SIGNAL, style, 5);
        }
        if (!event.isMobileDataEnabled) {
            return pick(SIGNAL, style, 6);
        }
        return pick(SIGNAL, style, event.level);
    }

    /** Ringer icon: silent for RINGER_MODE_SILENT, else vibrate (normal mode shows no icon). */
    public static int t(RomType style, SoundChangedEvent event) {
        return pick(SOUND, style, event.state == AudioManager.RINGER_MODE_SILENT ? 1 : 0);
    }

    /** Wi-Fi icon: bars 0 to 4 while connected, the off icon otherwise. */
    public static int y(RomType style, WifiChangedData data) {
        if (!data.isEnabled() || data.getState() != ConnectionState.CONNECTED) {
            return pick(WIFI, style, 5);
        }
        return pick(WIFI, style, data.getLevel());
    }

    // ---- Room ----

    /**
     * Runs block on a connection of db and returns its result (Room's DBUtil.performBlocking); the
     * block gets the connection as a j2.a_2.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object F(RoomDatabase db, boolean isReadOnly, boolean inTransaction, Function1 block) {
        return DBUtil.performBlocking(db, isReadOnly, inTransaction,
                connection -> block.invoke(new j2.a_2(connection)));
    }

    /** Runs query on db and returns the cursor. */
    public static Cursor G(RoomDatabase db, SupportSQLiteQuery query) {
        return db.query(query, null);
    }

    /** Drops Room's FTS sync triggers before a migration (DBUtil.dropFtsSyncTriggers). */
    public static void k(j2.a_2 connection) {
        DBUtil.dropFtsSyncTriggers(connection.getConnection());
    }

    // ---- settings, resources, messages ----

    /** Writes a secure setting; without WRITE_SECURE_SETTINGS the write is logged and dropped. */
    public static void N(Context context, String key, String value) {
        try {
            Settings.Secure.putString(context.getContentResolver(), key, value);
        } catch (SecurityException e) {
            Log.e("SuperStatusBar", "", e);
        }
    }

    public static void N(Context context, String key, int value) {
        try {
            Settings.Secure.putInt(context.getContentResolver(), key, value);
        } catch (SecurityException e) {
            Log.e("SuperStatusBar", "", e);
        }
    }

    /** The drawable resourceId, vector drawables included (AppCompatResources). */
    public static Drawable o(Context context, int resourceId) {
        return AppCompatResources.getDrawable(context, resourceId);
    }

    /**
     * Fills each %s of template with the next argument, and lists any arguments left over in
     * square brackets (lenient: never throws for a count mismatch).
     */
    public static String A(String template, Object... args) {
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int start = 0;
        int i = 0;
        while (i < args.length) {
            int at = template.indexOf("%s", start);
            if (at == -1) break;
            builder.append(template, start, at).append(args[i++]);
            start = at + 2;
        }
        builder.append(template, start, template.length());
        if (i < args.length) {
            builder.append(" [").append(args[i++]);
            while (i < args.length) builder.append(", ").append(args[i++]);
            builder.append(']');
        }
        return builder.toString();
    }

    /** The app's seven native-ad loaders, created on first use (MainActivity clears them). */
    public static adsmanager.AdsManager p() {
        if (adsmanager.AdsManager.instance == null) {
            adsmanager.AdsManager.instance = new adsmanager.AdsManager(new adloader.AdLoader(), new adloader.AdLoader(),
                    new adloader.AdLoader(), new adloader.AdLoader(), new adloader.AdLoader(),
                    new adloader.AdLoader(), new adloader.AdLoader());
        }
        return adsmanager.AdsManager.instance;
    }
}
