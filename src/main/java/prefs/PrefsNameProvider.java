package prefs;

import android.content.Context;

/**
 * Name of the app's default SharedPreferences file, the one PreferenceManager and the settings
 * screens use: "&lt;package&gt;_preferences".
 */
public final class PrefsNameProvider {
    private PrefsNameProvider() {
    }

    public static String getPrefsName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public static String getDefaultName(Context context) {
        return getPrefsName(context);
    }
}
