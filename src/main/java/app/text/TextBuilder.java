package app.text;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;

/**
 * Small shared helpers: the app's default preferences, index messages, linear interpolation, and
 * the error for a listener list that should be empty.
 */
public final class TextBuilder {
    private TextBuilder() {
    }

    /** The default SharedPreferences file of the app (the one PreferenceManager uses). */
    public static SharedPreferences getPreferences(Context context, int mode) {
        return context.getSharedPreferences(prefs.PrefsNameProvider.getPrefsName(context), mode);
    }

    /** Same file as getPreferences; callers read default-valued settings from it. */
    public static SharedPreferences getDefaultValue(Context context, int mode) {
        return getPreferences(context, mode);
    }

    /** "at index " + 3 gives "at index 3". */
    public static String buildIndexMessage(int index, String prefix) {
        return prefix + index;
    }

    /**
     * The value at fraction between start and end (fraction 0 gives start, 1 gives end). The last
     * argument is the value used when the range is empty.
     */
    public static float interpolate(float start, float end, float fraction, float fallback) {
        if (start == end) return fallback;
        return start + (end - start) * fraction;
    }

    /**
     * The exception thrown when a listener list that has no listener type holds an entry: the
     * entry cannot be told anything.
     */
    public static RuntimeException failOnNext(Iterator<?> iterator) {
        Object next = iterator.next();
        return new IllegalStateException("No listener interface for registered entry " + next);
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
