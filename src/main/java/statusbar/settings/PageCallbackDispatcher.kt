/*
 * Receives ViewPager2 page events and routes them by a mode fixed at construction. Mode 0 reacts
 * only to page selection on the status bars pager. Mode 1 tells a page change receiver about
 * scroll state changes and selections. Mode 2, the no-argument default, forwards every event to
 * each callback in a list it owns. Events that a mode does not handle are ignored.
 */
package statusbar.settings

import androidx.viewpager2.widget.ViewPager2
import preview.PreviewStyleInterface
import java.util.ConcurrentModificationException
import paging.PageChangeReceiver

class PageCallbackDispatcher : ViewPager2.OnPageChangeCallback {

    // 0: target is the pager fragment, 1: target is a page change receiver,
    // 2: target is the list of callbacks to dispatch to
    val mode: Int
    /**
     * Cast in each handler to the type its mode needs, so a mismatched target fails with a cast
     * exception on the first event it handles.
     */
    val target: Any

    constructor() : super() {
        mode = 2
        // Starts empty with capacity three; events forward to nothing until callbacks are added.
        target = ArrayList<ViewPager2.OnPageChangeCallback>(3)
    }

    constructor(mode: Int, target: Any) : super() {
        this.mode = mode
        this.target = target
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (mode) {
            // Passes false whatever the new scroll state is, so the receiver only learns that
            // something changed.
            1 -> {
                (target as PageChangeReceiver).notifyPageChanged(false)
                return
            }
            2 -> {
                try {
                    val callbacks = target as ArrayList<*>
                    // The size is read once before the loop, and callbacks run in list order.
                    val size = callbacks.size
                    var index = 0
                    while (index < size) {
                        val callback = callbacks[index]
                        index++
                        (callback as ViewPager2.OnPageChangeCallback).onPageScrollStateChanged(state)
                    }
                    return
                } catch (e: ConcurrentModificationException) {
                    // A concurrent modification during iteration is rethrown as
                    // IllegalStateException, keeping the original exception as its cause.
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
            else -> return
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPx: Int) {
        // Only mode 2 forwards scroll offsets; modes 0 and 1 ignore them.
        when (mode) {
            2 -> {
                try {
                    val callbacks = target as ArrayList<*>
                    val size = callbacks.size
                    var index = 0
                    while (index < size) {
                        val callback = callbacks[index]
                        index++
                        (callback as ViewPager2.OnPageChangeCallback).onPageScrolled(
                            position,
                            positionOffset,
                            positionOffsetPx
                        )
                    }
                    return
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
            else -> return
        }
    }

    override fun onPageSelected(position: Int) {
        when (mode) {
            0 -> {
                // Mode 0 requires the target to be a StatusBarsPagerFragment whose lateinit
                // viewChangedListener is already set, since it is called below.
                val pagerHost = target as StatusBarsPagerFragment
                val page = pagerHost.getPage(position)
                // The page at the new position must implement PreviewStyleInterface; its preview
                // view, possibly null, goes straight to the host's listener.
                val pageView = (page as PreviewStyleInterface).getPreviewView()
                pagerHost.viewChangedListener(pageView)
                // Stores 1 when the mods preferences page is selected and 0 for anything else, for
                // example 0 after selecting position 0. StatusBarsPagerFragment reads this key
                // back when its view is created, to reopen the same tab.
                val tabToSave = if (page !is StatusBarSettingsFragment
                    && page is StatusBarModsPrefsFragment
                ) {
                    1
                } else {
                    0
                }
                val context = pagerHost.requireContext()
                val sharedPrefs =
                    context.getSharedPreferences("com.example.statusbar.private_prefs", 0)
                sharedPrefs.edit().putInt("status_bars_last_fragment", tabToSave)
                    .apply()
                return
            }
            1 -> {
                (target as PageChangeReceiver).notifyPageChanged(false)
                return
            }
            else -> {
                try {
                    val callbacks = target as ArrayList<*>
                    val size = callbacks.size
                    var index = 0
                    while (index < size) {
                        val callback = callbacks[index]
                        index++
                        (callback as ViewPager2.OnPageChangeCallback).onPageSelected(position)
                    }
                    return
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
        }
    }
}
