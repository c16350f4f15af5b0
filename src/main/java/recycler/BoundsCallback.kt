package recycler

import android.view.View

/** The bounds a layout manager reports to check which children are visible. */
interface BoundsCallback {
    fun getChildAt(index: Int): View?

    fun getParentStart(): Int

    fun getParentEnd(): Int

    fun getChildStart(child: View): Int

    fun getChildEnd(child: View): Int
}
