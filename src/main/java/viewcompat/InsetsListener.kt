package viewcompat

import android.view.View
import app.compat2.InsetsCompat
import app.compat2.u_2

/** A view's window-insets listener (u_2) under the name its holder gives it. */
interface InsetsListener : u_2 {
    fun onApplyWindowInsets(view: View, insets: InsetsCompat): InsetsCompat

    override fun f(v: View, insets: InsetsCompat): InsetsCompat = onApplyWindowInsets(v, insets)
}
