package overlay

import android.view.View

/**
 * State of one premium overlay: the view it covers (a preference row's view is only known once it
 * is bound), its shape, and whether the feature is locked.
 */
class OverlayData(var view: View?, var cornerType: OverlayShape) {
    var isLocked: Boolean = false
}
