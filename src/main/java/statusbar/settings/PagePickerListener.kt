/*
 * Moves the status bars pager with animation: a page value of 0 selects position 1, and any other
 * value selects position 0.
 */
package statusbar.settings

import android.content.DialogInterface

class PagePickerListener(
    val pagerHost: StatusBarsPagerFragment,
    val page: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (page) {
            0 -> pagerHost.viewPager.setCurrentItem(1, true)
            else -> pagerHost.viewPager.setCurrentItem(0, true)
        }
    }
}
