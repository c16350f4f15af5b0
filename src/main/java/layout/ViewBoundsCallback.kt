package layout

import android.view.View

/** The bounds of a list's parent and of its children along the layout axis. */
interface ViewBoundsCallback {
    fun childAt(index: Int): View
    fun parentStart(): Int
    fun parentEnd(): Int
    fun childStart(view: View): Int
    fun childEnd(view: View): Int
}
