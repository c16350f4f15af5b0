package statusbar

import android.os.Bundle

/** Gives the status bar's background colour; [bundle] is the notification's extras, if any. */
interface BackgroundColorProvider {
    fun backgroundColor(bundle: Bundle?): Int
}
