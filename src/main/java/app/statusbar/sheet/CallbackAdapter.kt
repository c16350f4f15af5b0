/*
 * Forwards screen and app state callbacks to a target chosen by kind. With kind 0 the target is a
 * StatusBarOverlay, whose bar is slid in or out through StatusBarOverlay.animateTo. With any other
 * kind, only package changes reach a GestureController. The target is cast on each call, so it
 * must match the kind.
 */
package app.statusbar.sheet

import app.gesture.GestureController
import app.statusbar2.ScreenStateListener
import app.lifecycle.Destroyable

class CallbackAdapter(val target: Destroyable, val kind: Int) : ScreenStateListener {

    private fun setVisibleAnimated(hidden: Boolean) {
    }

    override fun hide() {
        if (kind == 0) {
            // Kind 0 slides the bar out of view; other kinds ignore hide.
            StatusBarOverlay.animateTo(target as StatusBarOverlay, Visibility.GONE)
        }
    }

    override fun onPackageChanged(packageName: String) {
        if (kind == 0) {
            val statusBarOverlay = target as StatusBarOverlay
            // The color is refreshed first, even when the bar then stays hidden.
            statusBarOverlay.gestureController?.updateColor()
            val flags = statusBarOverlay.sysUiController.stateFlags
            // The bar is shown only when state flags exist and isStatusBarHiddenModeTryToShow is
            // false. Null flags leave the bar where it is.
            if (flags != null && !flags.isStatusBarHiddenModeTryToShow) {
                StatusBarOverlay.animateTo(statusBarOverlay, Visibility.VISIBLE)
            }
        } else {
            (target as GestureController).updateSwipeState()
        }
    }

    override fun afterShadeClosed(packageName: String) {
        if (kind == 0) {
            // The shade closing over an app is handled the same way as a changed app.
            onPackageChanged(packageName)
        }
    }

    override fun setVisibleState(hidden: Boolean) {
        if (kind == 0) {
            // The receiver passes the keyguard state or a fixed true or false here. true maps to
            // GONE and false to VISIBLE.
            StatusBarOverlay.animateTo(target as StatusBarOverlay, if (hidden) Visibility.GONE else Visibility.VISIBLE)
        }
    }

    private fun hideNow() {
    }
}
