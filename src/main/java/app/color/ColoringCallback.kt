/*
 * Callback for StatusBarColoringActivity in which index selects the kind of value handled. Index 0
 * takes a Boolean and, only when it is true, switches the adapter into global mode. Any other
 * index takes the AppColorData list, ends the loading state and rebuilds the adapter's rows with a
 * global entry first.
 */
package app.color

import app.compat.CompatHelper
import app.coloring.AppColorData
import app.coloring.ColoringItem
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.statusbar.coloring.StatusBarColoringActivity

class ColoringCallback(
    private val activity: StatusBarColoringActivity,
    private val index: Int
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        when(index) {
            0 -> {
                // A false value leaves the adapter unchanged.
                val initial = value as Boolean
                if (initial) {
                    activity.adapter.isGlobal = true
                    activity.adapter.notifyDataSetChanged()
                }
            }
            else -> {
                val items = value as ArrayList<AppColorData>
                activity.setLoading(false)
                val newItems = ArrayList<ColoringItem>()
                // App rows use type 0, and the global row added below uses type 1.
                items.forEach { newItems.add(ColoringItem(0, it)) }

                // Fails early if the view model is not initialized yet
                activity.viewModel
                val globalAppData = AppColorData(
                    null,
                    activity.getString(R.string.global),
                    0,
                    0,
                    true,
                    CompatHelper.loadStatusBarConfig(activity)
                )
                // Inserting at position 0 puts the global entry at the head of the list; for
                // example, 12 apps give 13 rows.
                newItems.add(0, ColoringItem(1, globalAppData))

                // items and pendingItems are refilled with the same row objects before a single
                // full refresh.
                activity.adapter.items.clear()
                activity.adapter.items.addAll(newItems)
                activity.adapter.pendingItems.clear()
                activity.adapter.pendingItems.addAll(newItems)
                activity.adapter.notifyDataSetChanged()
            }
        }
        return Unit
    }
}
