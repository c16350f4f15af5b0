package com.evrelix.statusbar.app.ui.common.premiumoverlay

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import com.jaredrummler.android.colorpicker.ColorPreferenceCompat
import overlay.bindOverlay
import overlay.initOverlay
import overlay.setLocked
import overlay.showOverlayIfLocked
import premium.ColorViewHolder
import premium.OverlayData
import premium.OverlayKind
import t1.y_2

class ColorPreferenceCompatOverlay @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ColorPreferenceCompat(context, attrs),
    ColorViewHolder {

    /**
     * Declared before init, so Kotlin initializes it before initOverlay runs.
     */
    override val overlayData = OverlayData(null, OverlayKind.PREFERENCE_WIDGET)

    init {
        initOverlay(this, context, attrs)
    }

    override fun showOverlay(activity: Activity): Boolean {
        return showOverlayIfLocked(this, activity)
    }

    override fun setIsLocked(locked: Boolean) {
        setLocked(this, locked)
    }

    override fun t(holder: y_2) {
        super.t(holder)

        // Runs after super.t, so the base binding is already done.
        bindOverlay(this, holder)
    }

    override fun u() {
        // Default click handling runs only when showOverlay returns false; r must be an Activity
        // for the cast.
        if (!showOverlay(r as Activity)) {
            super.u()
        }
    }
}
