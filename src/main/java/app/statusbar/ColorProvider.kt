package app.statusbar

/**
 * Source of the status bar colours for the app currently in front: getStatusBarColor is the
 * accent (clock, icons), getPrimaryColor the bar background. ObjectHolder implements it (it names
 * it themestore.ColorSource); StatusBarController reads it as accent and background colour.
 */
interface ColorProvider {
    fun getStatusBarColor(): Int
    fun getPrimaryColor(): Int

    fun getAccentColor(): Int = getStatusBarColor()

    fun getBackgroundColor(): Int = getPrimaryColor()
}
