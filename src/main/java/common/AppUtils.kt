package common

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import overlay.OverlayCardView
import overlay.OverlayData
import overlay.Overlayable
import overlay.setLocked
import overlay.showOverlayIfLocked

/** Helpers of the app's own views. */
object AppUtils {

    /**
     * Sets up the premium overlay of a card inflated from XML: the card starts unlocked and fully
     * shown (a premium-only style is gated when it is picked, not by dimming its card); the
     * overlay helpers can lock it later through the same data.
     */
    @JvmStatic
    fun applyAttributes(view: OverlayCardView, context: Context, attrs: AttributeSet?) {
        setLocked(CardOverlay(view), false)
    }

    /** The card seen as an Overlayable, so the shared overlay helpers work on it. */
    private class CardOverlay(private val card: OverlayCardView) : Overlayable {
        override val overlayData: OverlayData get() = card.overlayData

        override fun setIsLocked(locked: Boolean) = setLocked(this, locked)

        override fun shouldShowOverlay(activity: Activity): Boolean = showOverlayIfLocked(this, activity)
    }
}
