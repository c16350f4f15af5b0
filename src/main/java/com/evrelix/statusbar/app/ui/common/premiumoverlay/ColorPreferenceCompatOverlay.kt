/*
 * Turns a color-picker preference into one that can be locked behind an overlay. initOverlay reads
 * overlay settings from the XML attributes at construction, bindOverlay draws the overlay on each
 * bind, and a click opens the picker only when showOverlayIfLocked returns false.
 */
package com.evrelix.statusbar.app.ui.common.premiumoverlay

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import com.jaredrummler.android.colorpicker.ColorPreferenceCompat
import overlay.bindOverlay
import overlay.initOverlay
import overlay.setLocked
import overlay.showOverlayIfLocked
import androidx.preference.PreferenceViewHolder
import overlay.OverlayData
import overlay.OverlayShape
import overlay.Overlayable

class ColorPreferenceCompatOverlay @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ColorPreferenceCompat(context, attrs),
    Overlayable {

    /**
     * Starts with a null first value and the widget-sized shape used for preference rows.
     */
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
        // The context must be an Activity, or this cast throws on click.
        if (!shouldShowOverlay(context as Activity)) {
            super.onClick()
        }
    }
}
