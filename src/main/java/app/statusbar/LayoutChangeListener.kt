package app.statusbar

import android.view.View

/**
 * Kind 0: when the status bar (target, a StatusBarController's bar) is laid out again, both icon
 * rows are laid out again, since their width limits follow the bar's containers.
 */
class LayoutChangeListener(val kind: Int, val target: Any) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        if (kind == 0) {
            val controller = target as StatusBarController
            controller.systemIcons?.layoutIcons()
            controller.notificationIcons?.layoutIcons()
        }
    }
}
