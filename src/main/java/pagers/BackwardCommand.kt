package pagers

import android.view.View
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.viewpager2.widget.ViewPager2
import app.status.ui.ComponentHost

/**
 * The page-back accessibility action of a pager's accessibility provider (a kind 22
 * [ComponentHost], pager in quaternary): moves to the previous page while user input is enabled.
 */
class BackwardCommand(@JvmField val host: ComponentHost) : AccessibilityViewCommand {
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val pager = host.quaternary as ViewPager2
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(pager.currentItem - 1, true)
        }
        return true
    }
}
