/*
 * Dialog click handler whose type selects the action and whose context object is cast to the type
 * that action needs. Type 0 takes a PremiumActivity and opens an email draft whose subject ends
 * with the purchase_invalid text. Type 1 takes an Activity and applies the picked theme. Type 2
 * takes a settings fragment and asks for phone-state permission. Any other type takes a
 * FragmentActivity and resets a ticker preference. The type and object passed to the constructor
 * must match, or the cast throws ClassCastException.
 */
package dialogs;

import app.coroutine.Assertions;

import app.analytics.internal.ThemeStyleHelper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.evrelix.statusbar.R;
import com.evrelix.statusbar.app.ui.premium.PremiumActivity;

import java.util.Objects;

import app.slider.ThemeMode;
import app.slider.ThemeManager;

import statusbar.settings.StatusBarSettingsFragment;

import prefs.PrefsNameProvider;

import support.DeviceInfo;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object context;

    public DialogClickListener(int type, Object context) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int type = this.type;
        Object target = this.context;
        switch (type) {
            case 0:
                PremiumActivity premiumActivity = (PremiumActivity) target;
                // The subject is the app name, " - ", then the purchase_invalid text; the body is
                // the device summary followed by two newlines.
                String subject = premiumActivity.getString(R.string.app_name).concat(" - ").concat(premiumActivity.getString(R.string.purchase_invalid));
                String body = DeviceInfo.summary(premiumActivity).concat("\n\n");
                Intent intent = new Intent("android.intent.action.SENDTO").setData(Uri.parse("mailto:"))
                        .putExtra("android.intent.extra.EMAIL", new String[]{"support@statusbar.example"})
                        .putExtra("android.intent.extra.SUBJECT", subject).putExtra("android.intent.extra.TEXT", body);
                // The draft is started only when some app resolves the intent, which avoids
                // ActivityNotFoundException; otherwise the click does nothing.
                if (intent.resolveActivity(premiumActivity.getPackageManager()) != null) {
                    premiumActivity.startActivity(intent);
                    return;
                }
                return;
            case 1:
                Activity activity = (Activity) target;
                int nightMode = 1;
                // List position 0 picks LIGHT, 1 picks DARK, and any other position picks SYSTEM.
                ThemeMode themeMode = which != 0 ? which != 1 ? ThemeMode.SYSTEM : ThemeMode.DARK : ThemeMode.LIGHT;
                // The manager is a shared instance, created on first use from the application
                // context rather than the activity.
                if (ThemeManager.instance == null) {
                    ThemeManager.instance = new ThemeManager(Objects.requireNonNull(activity.getApplicationContext()));
                }
                ThemeManager themeManager = ThemeManager.instance;
                themeManager.mode = themeMode;
                Context appContext = themeManager.context;
                // The choice is written to a fixed private preferences file under the
                // R.string.key_theme key.
                SharedPreferences sharedPreferences = appContext.getSharedPreferences("com.example.statusbar.private_prefs", 0);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                String key = appContext.getString(R.string.key_theme);
                int ordinal = themeMode.ordinal();
                String themeValue;
                // Ordinals 0, 1 and 2 store the light, dark and system key strings; any other
                // ordinal ends the click without saving.
                if (ordinal == 0) {
                    themeValue = appContext.getString(R.string.key_theme_light);
                } else if (ordinal == 1) {
                    themeValue = appContext.getString(R.string.key_theme_dark);
                } else if (ordinal == 2) {
                    themeValue = appContext.getString(R.string.key_theme_system);
                } else {
                    Assertions.unreachable();
                    return;
                }
                edit.putString(key, themeValue).apply();
                // nightMode stays 1 for ordinal 0; ordinal 1 gives 2 and ordinal 2 gives -1. For
                // example, picking position 1 saves the dark key and passes 2.
                int nightOrdinal = themeMode.ordinal();
                if (nightOrdinal == 1) {
                    nightMode = 2;
                } else if (nightOrdinal == 2) {
                    nightMode = -1;
                } else if (nightOrdinal != 0) {
                    Assertions.unreachable();
                    return;
                }
                ThemeStyleHelper.setDefaultNightMode(nightMode);
                dialogInterface.dismiss();
                // The dialog is dismissed first, then the activity is recreated so it is rebuilt
                // after the night mode change.
                activity.recreate();
                return;
            case 2:
                StatusBarSettingsFragment statusBarSettingsFragment = (StatusBarSettingsFragment) target;
                // Request code 3 identifies this request when the fragment's permission result
                // arrives.
                statusBarSettingsFragment.requestPermissions(new String[]{"android.permission.READ_PHONE_STATE"}, 3);
                dialogInterface.dismiss();
                return;
            default:
                FragmentActivity fragmentActivity = (FragmentActivity) target;
                // Puts the default importance level string back under the ticker importance key,
                // in the preferences file PrefsNameProvider names for this activity.
                String defaultLevel = fragmentActivity.getString(R.string.default_ticker_notification_importance_level);
                String prefsName = PrefsNameProvider.getDefaultName(fragmentActivity);
                SharedPreferences tickerPrefs = fragmentActivity.getSharedPreferences(prefsName, 0);
                tickerPrefs.edit().putString(fragmentActivity.getString(R.string.key_ticker_notification_importance_level), defaultLevel).apply();
                return;
        }
    }
}
