package s0

import android.view.View

/** An accessibility command run on a view; true when it was handled. */
fun interface q {
    fun b(view: View): Boolean
}
