package app.slider;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shared helpers: boolean settings read with their resource default, the default preferences
 * file, and the string building of generated toString and error messages.
 */
public final class NumberFormatUtils {
    private NumberFormatUtils() {
    }

    /** The app's default SharedPreferences; the second context only names the file. */
    public static SharedPreferences getPreferences(Context context, Context nameContext, int mode) {
        return context.getSharedPreferences(prefs.PrefsNameProvider.getPrefsName(nameContext), mode);
    }

    /** prefs' value for key, or the boolean resource defaultResId when it was never set. */
    public static boolean getBoolean(Context context, int defaultResId, SharedPreferences prefs, String key) {
        return prefs.getBoolean(key, context.getResources().getBoolean(defaultResId));
    }

    public static boolean getBooleanPref(Context context, int defaultResId, SharedPreferences prefs, String key) {
        return getBoolean(context, defaultResId, prefs, key);
    }

    public static boolean readBooleanPref(Context context, int defaultResId, SharedPreferences prefs, String key) {
        return getBoolean(context, defaultResId, prefs, key);
    }

    /** prefix + value + suffix, e.g. "SoundChangedEvent(state=" 2 ")". */
    public static String wrap(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** Appends text and then value, and returns the whole builder as a string. */
    public static String appendAndBuild(StringBuilder builder, String text, int value) {
        builder.append(text);
        builder.append(value);
        return builder.toString();
    }

    /** Appends value and then the closing text, and returns the whole builder as a string. */
    public static String appendLast(StringBuilder builder, int value, String closing) {
        builder.append(value);
        builder.append(closing);
        return builder.toString();
    }

    /** Closes resource when it is AutoCloseable; a failure to close reaches the caller. */
    public static void close(Object resource) throws Exception {
        if (resource instanceof AutoCloseable) {
            ((AutoCloseable) resource).close();
        }
    }
}
