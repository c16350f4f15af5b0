package statusbar.settings

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The two status bar pages of StatusBarsPagerFragment, in the order its getPage expects: 0 is the
 * custom status bar (StatusBarSettingsFragment), 1 the modified system one
 * (StatusBarModsPrefsFragment). The pages are children of the pager fragment.
 */
class PagerAdapter(host: Fragment, fragmentManager: FragmentManager) :
    FragmentStateAdapter(fragmentManager, host.lifecycle) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> StatusBarSettingsFragment()
        else -> StatusBarModsPrefsFragment()
    }
}
