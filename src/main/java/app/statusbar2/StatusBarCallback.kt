package app.statusbar2

import android.view.View

/** An icon row of the status bar, as its controller and the state trackers see it. */
interface StatusBarCallback {
    /** The set of icons changed (added or removed). */
    fun onIconsChanged()

    /** The icon size resources may have changed: re-read them and resize every icon. */
    fun resizeIcons()

    /** The icon views in row order. */
    fun getOrderedViews(): List<View>
}
