package display

import android.os.Build
import android.view.View
import app.notch.NotchManager

/**
 * Follows the display cutout of the overlay's container through its window insets and hands it
 * to the process-wide NotchManager (created here if there is none yet).
 */
class DisplayCutoutHelper(private val view: View) {

    init {
        if (NotchManager.instance == null) NotchManager.instance = NotchManager()
        view.setOnApplyWindowInsetsListener { v, insets ->
            if (Build.VERSION.SDK_INT >= 28) NotchManager.instance?.onCutoutChanged(insets.displayCutout)
            v.onApplyWindowInsets(insets)
        }
    }

    /** Stops following the insets and drops the NotchManager. */
    fun onDestroy() {
        view.setOnApplyWindowInsetsListener(null)
        NotchManager.instance?.listeners?.clear()
        NotchManager.instance = null
    }
}
