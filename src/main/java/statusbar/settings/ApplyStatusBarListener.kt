/*
 * Runs when the dialog's confirming button is pressed. Users without premium are sent to the
 * premium screen and nothing is applied. For premium users, the adapter's rows are sorted into
 * four ordered item lists by category. The same four lists, always in left, start, end, right
 * order, are then passed to four a4_2 calls, to the fragment's status bar manager, and to the live
 * overlay's gesture controller when an overlay exists.
 */
package statusbar.settings

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import app.coroutine.Assertions
import app.list.ListAdapter2
import app.list.StatusBarOrderItem
import app.statusbar.StatusBarItem
import app.statusbar.sheet.StatusBarOverlay
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.f5_2
import com.evrelix.statusbar.app.ui.premium.PremiumActivity
import java.util.LinkedList

class ApplyStatusBarListener(
    val fragment: StatusBarSettingsFragment,
    val state: ListAdapter2,
    val context: Context
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val purchasePro = fragment.viewModel.billing.store
        // Returns before any list is built, so a non-premium click changes no item placement.
        if (!purchasePro.isPremium) {
            f5_2.x(
                fragment.requireActivity(),
                Intent(fragment.requireContext(), PremiumActivity::class.java),
                4321,
                1
            )
            return
        }
        val left = LinkedList<StatusBarItem>()
        val start = LinkedList<StatusBarItem>()
        val end = LinkedList<StatusBarItem>()
        val right = LinkedList<StatusBarItem>()

        for (row in state.items) {
            val data = row as StatusBarOrderItem
            // Rows with any other item type are skipped. Adapter order is kept inside each list,
            // so a row listed earlier stays earlier within its category.
            if (data.itemType == 0) {
                val item = data.id
                when (data.category.ordinal) {
                    0 -> left.add(item as StatusBarItem)
                    1 -> start.add(item as StatusBarItem)
                    2 -> end.add(item as StatusBarItem)
                    3 -> right.add(item as StatusBarItem)
                    else -> {
                        // An unknown category ordinal stops the whole apply, so none of the four
                        // lists is passed on, not even the ones already filled.
                        Assertions.fail()
                        return
                    }
                }
            }
        }

        a4_2.K(left, context)
        a4_2.I(start, context)
        a4_2.L(end, context)
        a4_2.J(right, context)

        fragment.statusBarManager.updateStatusBarItems(left, start, end, right)

        StatusBarOverlay.instance?.gestureController?.updateStatusBarItems(left, start, end, right)
    }
}
