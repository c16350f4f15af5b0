/*
 * A ListPreference that can be locked behind an overlay, built the same way as the other overlay
 * preferences. The constructor needs attrs because it has no overloads, so it is meant for XML
 * inflation. Binding draws the overlay, and a click opens the list dialog only when
 * showOverlayIfLocked returns false.
 */
package com.evrelix.statusbar.app.ui.common.premiumoverlay

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.preference.ListPreference
import overlay.bindOverlay
import overlay.initOverlay
import overlay.setLocked
import overlay.showOverlayIfLocked
import androidx.preference.PreferenceViewHolder
import overlay.OverlayData
import overlay.OverlayShape
import overlay.Overlayable

class ListPreferenceOverlay(context: Context, attrs: AttributeSet?) : ListPreference(context, attrs), Overlayable {

    override val overlayData = OverlayData(null, OverlayShape.PREFERENCE_WIDGET)

    init {
        initOverlay(this, context, attrs)
    }

    override fun shouldShowOverlay(activity: Activity): Boolean {
        return showOverlayIfLocked(this, activity)
    }

    override fun setIsLocked(locked: Boolean) {
        setLocked(this, locked)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        bindOverlay(this, holder)
    }

    override fun onClick() {
        // The context must be an Activity; when the overlay is shown, no dialog opens and the
        // value is unchanged.
        if (!shouldShowOverlay(context as Activity)) {
            super.onClick()
        }
    }
}
