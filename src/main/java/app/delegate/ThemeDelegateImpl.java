/*
 * Pushes the shared night mode to AppCompat only when it differs from AppCompat's current mode.
 */
package app.delegate;

import androidx.appcompat.app.AppCompatDelegate;

/** Applies ThemeDelegate.defaultNightMode through AppCompat (which recreates activities as needed). */
public class ThemeDelegateImpl extends ThemeDelegate {
    /**
     * Neither flag affects the result; true means the mode was changed.
     */
    public boolean applyNightMode(boolean allowRecreation, boolean isLocalesApplied) {
        if (AppCompatDelegate.getDefaultNightMode() == defaultNightMode) {
            return false;
        }
        AppCompatDelegate.setDefaultNightMode(defaultNightMode);
        return true;
    }
}
