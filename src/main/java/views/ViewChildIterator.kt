package views

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/**
 * The direct children of a ViewGroup, in order (kind 2, the only kind the code uses), handing on
 * to androidx.core's ViewGroup.children.
 */
class ViewChildIterator(val kind: Int, val group: ViewGroup) : Sequence<View> {

    override fun iterator(): Iterator<View> = group.children.iterator()
}
