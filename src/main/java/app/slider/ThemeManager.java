/*
 * Holds an application Context and a theme mode, which the constructor reads from ThemeStyleHelper
 * only once.
 */
package app.slider;

import app.analytics.internal.ThemeStyleHelper;

import android.content.Context;

public final class ThemeManager {
    public final Context context;

    public static ThemeManager instance;
    public ThemeMode mode;

    public ThemeManager(Context context) {
        this.context = context;

        mode = ThemeStyleHelper.getThemePreference(context);
    }
}
