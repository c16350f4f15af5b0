package pagers

import android.view.View
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.viewpager2.widget.ViewPager2

/**
 * The page-back accessibility action of a pager's accessibility provider ([host], a kind 22
 * ComponentHost): moves to the previous page while user input is enabled.
 */
class BackwardCommand(@JvmField val host: Any) : AccessibilityViewCommand {
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        // The command is set on the pager itself, so the view it runs on is the pager.
        val pager = view as ViewPager2
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(pager.currentItem - 1, true)
        }
        return true
    }
}
