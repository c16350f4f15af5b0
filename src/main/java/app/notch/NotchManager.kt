package app.notch

import android.view.DisplayCutout
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Process-wide holder of the last display cutout seen by the overlay, passing each change on to
 * its listeners.
 */
class NotchManager {
    val listeners = CopyOnWriteArrayList<NotchListener>()

    var cutout: DisplayCutout? = null
        private set

    /** Stores the cutout and tells every listener, also when it is unchanged. */
    fun onCutoutChanged(cutout: DisplayCutout?) {
        this.cutout = cutout
        for (listener in listeners) listener.onCutoutChanged(cutout)
    }

    companion object {
        @JvmStatic
        var instance: NotchManager? = null
    }
}
