package com.evrelix.statusbar.app.ui.common.premiumoverlay

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.preference.ListPreference
import overlay.bindOverlay
import overlay.initOverlay
import overlay.setLocked
import overlay.showOverlayIfLocked
import premium.ColorViewHolder
import premium.OverlayData
import premium.OverlayKind
import t1.y_2

/**
 * No default arguments, so attrs must always be passed and only the two-argument constructor
 * exists.
 */
class ListPreferenceOverlay(context: Context, attrs: AttributeSet?) : ListPreference(context, attrs), ColorViewHolder {

    override val overlayData = OverlayData(null, OverlayKind.PREFERENCE_WIDGET)

    init {
        // overlayData is declared above, so it is set before this runs.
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
