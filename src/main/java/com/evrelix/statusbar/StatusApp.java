/*
 * Runs application start-up in a fixed order inside onCreate. On API 28 and later it passes a set
 * of strings to i_2.b. It then runs one-time preference migrations keyed on a stored previous
 * version code, applies the night mode that matches the saved theme, and creates the
 * MultiPurposeHolder whose first element is registered as a process-lifecycle observer. An
 * unexpected enum ordinal in either switch returns early from onCreate, skipping every later step,
 * including creation of the controller.
 */
package com.evrelix.statusbar;

import app.coroutine.Assertions;

import app.analytics.internal.ThemeStyleHelper;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.repo.StatusBarUtils;

import billing.PurchaseRepository;

import ic.j_2;

import app.billing.MultiPurposeHolder;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;

import org.lsposed.hiddenapibypass.h;
import org.lsposed.hiddenapibypass.i_2;

import app.icons.TileType;

import sun.misc.Unsafe;

import t1.w_2;

import app.text.TextBuilder;

public final class StatusApp extends Application {

    public static final int INITIAL_VALUE = 0;

    /**
     * Null until onCreate reaches its assignment, and it stays null if onCreate returned early
     * from either switch.
     */
    public MultiPurposeHolder controller;

    @Override
    public final void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= 28) {
            String[] prefixes = {""};
            // Reading the field initialises the bypass class before its exemption set is used
            Unsafe unsafe = i_2.a;
            // The set read from h.a is changed in place by addAll, and the whole set is then
            // copied into an array for i_2.b, not only the new prefixes.
            HashSet exemptions = h.a;
            exemptions.addAll(Arrays.asList(prefixes));
            // The array is sized to the set so that toArray fills it instead of allocating a new
            // one.
            String[] allExemptions = new String[exemptions.size()];
            exemptions.toArray(allExemptions);
            i_2.b(allExemptions);
        }

        Context context = getApplicationContext();

        // The version marker lives in its own private file, apart from the settings files that the
        // migrations below edit.
        SharedPreferences prefs = context
                .getSharedPreferences("com.example.statusbar.private_prefs", Context.MODE_PRIVATE);
        // A missing value reads as 59, so a fresh install skips both migrations, because 59 is
        // neither below 13 nor below 29.
        int prevVersionCode = prefs.getInt("app_prev_version_code_global", 59);
        // The current value is written before the migrations run, so later launches read 59 and
        // skip them.
        prefs.edit().putInt("app_prev_version_code_global", 59).apply();

        // For example, a stored value of 10 runs this block and the next one, while 20 runs only
        // the next one.
        if (prevVersionCode < 13) {
            LinkedList enabledSystemIcons = StatusBarUtils.getEnabledSystemIcons(context);
            enabledSystemIcons.add(TileType.BATTERY_BOLT);
            SharedPreferences defaultPrefs = context.getSharedPreferences(w_2.a(context), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = defaultPrefs.edit();
            String iconsKey = context.getString(R.string.key_status_bar_system_icons);
            LinkedList<String> iconKeys = new LinkedList<>();
            Iterator iterator = enabledSystemIcons.iterator();
            while (iterator.hasNext()) {
                String iconKey;
                // Each ordinal maps to a key string, so the cases must follow TileType's
                // declaration order; ordinal 3 must stay BATTERY_BOLT, the value added above.
                switch (((TileType) iterator.next()).ordinal()) {
                    case 0:
                        iconKey = context.getString(R.string.key_system_icon_airplane_mode);
                        break;
                    case 1:
                        iconKey = context.getString(R.string.key_system_icon_alarm);
                        break;
                    case 2:
                        iconKey = context.getString(R.string.key_system_icon_battery);
                        break;
                    case 3:
                        iconKey = context.getString(R.string.key_system_icon_battery_bolt);
                        break;
                    case 4:
                        iconKey = context.getString(R.string.key_system_icon_battery_text);
                        break;
                    case 5:
                        iconKey = context.getString(R.string.key_system_icon_bluetooth);
                        break;
                    case 6:
                        iconKey = context.getString(R.string.key_system_icon_hotspot);
                        break;
                    case 7:
                        iconKey = context.getString(R.string.key_system_icon_location);
                        break;
                    case 8:
                        iconKey = context.getString(R.string.key_system_icon_network);
                        break;
                    case 9:
                        iconKey = context.getString(R.string.key_system_icon_nfc);
                        break;
                    case 10:
                        iconKey = context.getString(R.string.key_system_icon_rotation);
                        break;
                    case 11:
                        iconKey = context.getString(R.string.key_system_icon_sync);
                        break;
                    case 12:
                        iconKey = context.getString(R.string.key_system_icon_vpn);
                        break;
                    case 13:
                        iconKey = context.getString(R.string.key_system_icon_headphones);
                        break;
                    case 14:
                        iconKey = context.getString(R.string.key_system_icon_dnd);
                        break;
                    case 15:
                        iconKey = context.getString(R.string.key_system_icon_sound_mode);
                        break;
                    case 16:
                        iconKey = context.getString(R.string.key_system_icon_wifi);
                        break;
                    default:
                        // Returning here drops the editor without saving and also skips the theme
                        // setup and the controller creation below.
                        Assertions.unreachable();
                        return;
                }
                iconKeys.add(iconKey);
            }
            // The key set is saved only after every icon in the list has been mapped to a key.
            editor.putStringSet(iconsKey, j_2.n0(iconKeys)).apply();
        }
        if (prevVersionCode < 29) {
            SharedPreferences mainPref = TextBuilder.getPreferences(context, 0);
            String style = mainPref.getString(context.getString(R.string.key_status_bar_style), null);
            // A style is written only when none is saved, so an existing user choice survives the
            // upgrade.
            if (style == null) {
                SharedPreferences.Editor editor = mainPref.edit();
                editor.putString(
                        context.getString(R.string.key_status_bar_style),
                        context.getString(R.string.key_status_bar_style_android_10)
                ).apply();
            }
        }

        Context appContext = getApplicationContext();
        // The saved theme ordinal maps to a night mode value: 0 gives 1, 1 gives 2 and 2 gives -1;
        // any other ordinal returns early from onCreate.
        int ordinal = ThemeStyleHelper.getThemePreference(appContext).ordinal();
        int nightMode = 1;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    Assertions.unreachable();
                    return;
                }
                nightMode = -1;
            } else {
                nightMode = 2;
            }
        }
        ThemeStyleHelper.setDefaultNightMode(nightMode);

        // The holder must exist before the registration below, which casts its first element to
        // PurchaseRepository.
        controller = new MultiPurposeHolder(this);

        // The store client (controller.getFirst(), a PurchaseRepository) connects billing with the
        // process lifecycle.
        ProcessLifecycleOwner.get().getLifecycle().addObserver((PurchaseRepository) controller.getFirst());
    }

}
