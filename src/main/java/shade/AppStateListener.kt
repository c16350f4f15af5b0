package shade

/**
 * Told by MyAccessibilityService about the foreground app and the notification shade, and by its
 * screen receiver whether the bar should slide away (screen off, keyguard) or come back.
 */
interface AppStateListener {
    fun onShadeOpened()
    fun onShadeClosed(packageName: String)
    fun onAppChanged(packageName: String)
    fun setVisibleState(hidden: Boolean)
}
