package icons

import android.os.Bundle

/** Gives the colour the status bar's icons and text are drawn in; [bundle] is the notification's extras, if any. */
interface ForegroundColorProvider {
    fun foregroundColor(bundle: Bundle?): Int
}
