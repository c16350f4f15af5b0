package app.prefs;

import android.content.Context;

/**
 * Name of the default SharedPreferences file, the one the settings screens' preferences write
 * (the same name androidx.preference.PreferenceManager uses: "<package>_preferences").
 */
public final class PrefsNameProvider {
    private PrefsNameProvider() {
    }

    public static String getPrefsName(Context context) {
        return context.getPackageName() + "_preferences";
    }
}
