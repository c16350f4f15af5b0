package app.statusbar.sheet

/**
 * Passes the service's configuration changes on to the overlay (kind 0, target a
 * StatusBarOverlay): its window is laid out again, and on a size, density or font change the
 * status bar resizes its items.
 */
class ConfigListener(val target: Any, val kind: Int) : shade.ConfigListener {

    override fun onOrientationChanged() {
        if (kind == 0) {
            (target as StatusBarOverlay).updateLayout()
        }
    }

    override fun onScreenConfigChanged() {
        if (kind == 0) {
            val overlay = target as StatusBarOverlay
            overlay.gestureController?.onSizeChanged()
            overlay.updateLayout()
        }
    }
}
