package common

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import overlay.OverlayCardView
import overlay.OverlayData
import overlay.Overlayable
import overlay.initOverlay
import overlay.setLocked
import overlay.showOverlayIfLocked

/** Helpers of the app's own views. */
object AppUtils {

    /**
     * Sets up the premium overlay of a card inflated from XML the way the other premium overlays
     * do (initOverlay): locked unless premium is known to be bought.
     */
    @JvmStatic
    fun applyAttributes(view: OverlayCardView, context: Context, attrs: AttributeSet?) {
        initOverlay(CardOverlay(view), context, attrs)
    }

    /** The card seen as an Overlayable, so the shared overlay helpers work on it. */
    private class CardOverlay(private val card: OverlayCardView) : Overlayable {
        override val overlayData: OverlayData get() = card.overlayData

        override fun setIsLocked(locked: Boolean) = setLocked(this, locked)

        override fun shouldShowOverlay(activity: Activity): Boolean = showOverlayIfLocked(this, activity)
    }
}
