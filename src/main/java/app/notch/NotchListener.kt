package app.notch

import android.view.DisplayCutout

/** Told by NotchManager when the display cutout changes (null: no cutout). */
interface NotchListener {
    fun onCutoutChanged(cutout: DisplayCutout?)
}
