/*
 * The three theme modes a ThemeManager can hold: light, dark or system.
 */
package app.slider;

public enum ThemeMode {
    LIGHT, DARK, SYSTEM
}
