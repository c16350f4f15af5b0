package commands

import android.view.View
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.viewpager2.widget.ViewPager2
import app.status.ui.ComponentHost

/**
 * Kind 10: the page-forward accessibility action of a pager's accessibility provider (a kind 22
 * [ComponentHost], pager in quaternary): moves to the next page while user input is enabled.
 */
class MultiCommand(@JvmField val kind: Int, @JvmField val host: ComponentHost) : AccessibilityViewCommand {
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val pager = host.quaternary as ViewPager2
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(pager.currentItem + 1, true)
        }
        return true
    }
}
