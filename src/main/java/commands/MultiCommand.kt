package commands

import android.view.View
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.viewpager2.widget.ViewPager2

/**
 * Kind 10: the page-forward accessibility action of a pager's accessibility provider ([host], a
 * kind 22 ComponentHost): moves to the next page while user input is enabled.
 */
class MultiCommand(@JvmField val kind: Int, @JvmField val host: Any) : AccessibilityViewCommand {
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        // The command is set on the pager itself, so the view it runs on is the pager.
        val pager = view as ViewPager2
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(pager.currentItem + 1, true)
        }
        return true
    }
}
