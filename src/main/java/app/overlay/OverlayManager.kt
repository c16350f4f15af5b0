package app.overlay

import android.view.View
import app.statusbar.sheet.OverlayType
import app.statusbar.sheet.StatusBarOverlay

/** Adds views to, and removes them from, the container of an overlay that matches their type. */
class OverlayManager(val overlay: StatusBarOverlay) {

    fun addView(view: View, type: OverlayType) {
        overlay.addViewTo(view, type.container)
    }

    fun removeView(view: View, type: OverlayType) {
        overlay.removeViewFrom(view, type.container)
    }
}
