package app.statusbar2

import shade.AppStateListener

/**
 * The overlay's view of AppStateListener: the shade opening hides the bar, a changed foreground
 * app counts as a package change, and a closed shade (with the app in front) reaches
 * afterShadeClosed.
 */
interface ScreenStateListener : AppStateListener {
    fun hide()
    fun onPackageChanged(packageName: String)
    fun afterShadeClosed(packageName: String)

    override fun onShadeOpened() = hide()

    override fun onShadeClosed(packageName: String) = afterShadeClosed(packageName)

    override fun onAppChanged(packageName: String) = onPackageChanged(packageName)
}
