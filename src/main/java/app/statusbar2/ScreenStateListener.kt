package app.statusbar2

import shade.AppStateListener

/**
 * The overlay's view of AppStateListener: the shade opening hides the bar, a changed foreground
 * app or a closed shade (with the app in front) counts as a package change.
 */
interface ScreenStateListener : AppStateListener {
    fun hide()
    fun onPackageChanged(packageName: String)
    fun onPackageRemoved(packageName: String)

    override fun onShadeOpened() = hide()

    override fun onShadeClosed(packageName: String) = onPackageRemoved(packageName)

    override fun onAppChanged(packageName: String) = onPackageChanged(packageName)
}
