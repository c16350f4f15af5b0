package app.statusbar.sheet;

/**
 * How the status bar of an app (or the global one) is coloured: like the current app's theme,
 * like it but brighter, or with the custom accent and background colours.
 */
public enum ColorMode {
    CURRENT_APP,
    CURRENT_APP_BRIGHTER,
    CUSTOM
}
