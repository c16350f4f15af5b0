/*
 * Lays out a row of icon views by setting each child's translationX rather than using FrameLayout
 * positions. The subclass provides the ordered views and the show and hide hooks, and layoutIcons
 * walks them, adding widths until the space for the current layout model and icon source runs out.
 * The first icon that does not fit makes room for an ellipsis image. Changing gravity reapplies
 * each child's gravity and lays out again.
 */
package app.icons

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.statusbar.StatusBarController
import app.tasks.DispatchRunnable
import com.evrelix.statusbar.R
import layout.StatusBarLayoutModel
import views.ViewChildIterator

abstract class IconListLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    lateinit var statusBarManager: StatusBarController
    lateinit var statusBarLayout: StatusBarLayoutModel

    abstract var iconListType: IconSource

    /**
     * Default RIGHT makes every offset negative, so icons stack leftward from the right edge.
     */
    var gravity = Gravity.RIGHT

        set(value) {
            field = value
            // Replaces each child's layout params with copies carrying the new gravity, keeping
            // width and height.
            ViewChildIterator(2, this).forEach {
                val child = it as View
                val layoutParams = child.layoutParams as LayoutParams
                child.layoutParams = LayoutParams(layoutParams.width, layoutParams.height).apply {
                    gravity = value
                }
            }
            layoutIcons()
        }

    var iconSpacing = 0

    abstract var defaultIconSize: Int

    var iconAccentColor = 0
        set(value) {
            field = value
            ellipsisView.imageTintList = ColorStateList.valueOf(value)
        }

    /**
     * Throws if the controller has no status bar yet.
     */
    private inline val statusBar get() = statusBarManager.statusBar!!

    abstract var showEllipsis: Boolean

    fun layoutIcons() {
        // Does nothing until both lateinit fields are set, so early setter calls are harmless.
        if (!::statusBarLayout.isInitialized || !::statusBarManager.isInitialized) return

        val maxWidth = when(iconListType) {
            IconSource.SYSTEM -> {
                when(statusBarLayout) {
                    StatusBarLayoutModel.N_T_S -> {
                        (layoutParams as LinearLayout.LayoutParams?)?.width = ViewGroup.LayoutParams.MATCH_PARENT
                        width
                    }
                    StatusBarLayoutModel.N_S_T -> statusBar.width
                    StatusBarLayoutModel.T_S_N -> statusBar.width
                }
            }
            IconSource.NOTIFICATIONS -> {
                when(statusBarLayout) {
                    StatusBarLayoutModel.N_T_S -> width
                    // Space between the two containers' left edges, minus the clock width and item
                    // margin once the controller reports its views attached.
                    StatusBarLayoutModel.N_S_T -> statusBar.run { containerRight.left - containerLeft.left }.let {
                        if (statusBarManager.areViewsAttached()) {
                            it - ((statusBarManager.clockView?.width ?: 0) + statusBarManager.itemMargin)
                        } else {
                            it
                        }
                    }
                    StatusBarLayoutModel.T_S_N -> statusBar.run { containerRight.right - containerLeft.right }.let {
                        if (statusBarManager.areViewsAttached()) {
                            it - ((statusBarManager.clockView?.width ?: 0) + statusBarManager.itemMargin)
                        } else {
                            it
                        }
                    }
                }
            }
        }

        var currentWidth = 0f
        var previousX = 0f
        var index = 0
        var hasAddedEllipsis = false

        val ellipsisView = ellipsisView

        getOrderedViews().forEach { child ->
            child.measure(0, 0)

            // Example with spacing 4 and icons 20 wide: offsets are 0, 24, 48 as currentWidth
            // grows 20, 44.
            val offset = currentWidth + if (index != 0) iconSpacing else 0

            val newX = if ((gravity and Gravity.LEFT) == Gravity.LEFT) offset else -offset

            // Spacing is counted even for the first icon. With a limit of 50, the third icon
            // checks 44+4+20=68, overflows, icon 1 is hidden and the ellipsis takes its place at
            // 24 (or -24).
            if (currentWidth + iconSpacing + child.measuredWidth > maxWidth) {
                hideEllipsisIcon(index)
                // The first icon that overflows puts the ellipsis where the previous icon was
                if (showEllipsis && hasAddedEllipsis.not()) {
                    if (index > 0) hideIcon(index - 1)
                    if (ellipsisView.parent == null) addView(ellipsisView)
                    ellipsisView.translationX = previousX
                    hasAddedEllipsis = true
                }
            } else {
                showIcon(index)
            }

            // Overflowing icons are still moved; hiding is left to the subclass hooks.
            child.translationX = newX
            // GONE children take no space, so a hidden icon does not push later ones out.
            if (child.visibility != GONE) {
                if (index != 0) currentWidth += iconSpacing
                currentWidth += child.measuredWidth
            }
            index++
            previousX = newX
        }

        // Takes the ellipsis off again when every icon fits on this pass.
        if (showEllipsis && !hasAddedEllipsis && ellipsisView.parent == this) {
            removeView(ellipsisView)
        }

        // Outside N_T_S the system list shrinks to the width its icons used.
        if (statusBarLayout != StatusBarLayoutModel.N_T_S && iconListType == IconSource.SYSTEM) {
            (layoutParams as LinearLayout.LayoutParams?)?.width = currentWidth.toInt()
        }
    }
    
    /**
     * Index is the position within getOrderedViews, not the child index.
     */
    abstract fun showIcon(index: Int)
    abstract fun hideIcon(index: Int)

    abstract fun getOrderedViews(): List<View>
    abstract fun hideEllipsisIcon(index: Int)

    val ellipsisView = AppCompatImageView(context, null).apply {
        setImageResource(R.drawable.ic_status_bar_icon_ellipsis)
        alpha = 0.7f
        // Queues a DispatchRunnable built from this layout, 10 and the ellipsis view on the view's
        // message queue.
        post(DispatchRunnable(this@IconListLayout, 10, this))
    }

}
