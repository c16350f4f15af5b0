package app.text;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/** Message building and the settings file (the default SharedPreferences). */
public final class TextBuilder {
    private TextBuilder() {
    }

    /** The settings; the mode argument is ignored, as the default file is always private. */
    public static SharedPreferences getPreferences(Context context, int mode) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferences getPrefs(Context context, int mode) {
        return getPreferences(context, mode);
    }

    public static String concat(String text, StringBuilder builder) {
        return text + builder;
    }

    /** concat(3, 2, "index: ", ", size: ") is "index: 3, size: 2". */
    public static String concat(int first, int second, String firstLabel, String secondLabel) {
        return firstLabel + first + secondLabel + second;
    }

    /** concat("A(id=", "x", ")") is "A(id=x)". */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
