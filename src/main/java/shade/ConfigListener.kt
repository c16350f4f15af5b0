package shade

/** Told by MyAccessibilityService about rotation and other display configuration changes. */
interface ConfigListener {
    fun onOrientationChanged()
    fun onScreenConfigChanged()
}
