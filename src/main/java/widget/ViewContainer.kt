package widget

import android.view.View

/**
 * Something that holds a view; ViewAnimatorUpdater kind 5 redraws that view's parent on each frame.
 */
interface ViewContainer {
    val view: View
}
