package t1;

import android.content.Context;

/**
 * Obfuscated name of androidx.preference's PreferenceManager.getDefaultSharedPreferencesName:
 * a(context) is the name of the default SharedPreferences file.
 */
public final class w_2 {
    private w_2() {
    }

    public static String a(Context context) {
        return prefs.PrefsNameProvider.getPrefsName(context);
    }
}
