package r0

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

/**
 * Every view under the given children, depth first: each child, then (for a ViewGroup) all of
 * its descendants, handing on to androidx.core's ViewGroup.descendants.
 */
class c0_2(private val children: Sequence<View>) : Sequence<View> {

    override fun iterator(): Iterator<View> = sequence {
        for (child in children) {
            yield(child)
            if (child is ViewGroup) yieldAll(child.descendants)
        }
    }.iterator()
}
