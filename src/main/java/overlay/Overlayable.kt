package overlay

import android.app.Activity

/**
 * A view or preference that can be locked behind premium. While locked, a tap opens the premium
 * screen instead of the normal action.
 */
interface Overlayable {
    val overlayData: OverlayData

    fun setIsLocked(locked: Boolean)

    /** Shows the premium screen when locked; true means the tap was taken. */
    fun shouldShowOverlay(activity: Activity): Boolean
}
