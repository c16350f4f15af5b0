package app.events

/** Told when the screen turns on or off and when an app enters or leaves fullscreen. */
interface ScreenEventListener {
    fun onScreenOn()
    fun onScreenOff()
    fun onFullscreenChanged(fullscreen: Boolean)
}
