package cardhost

import android.graphics.drawable.Drawable
import android.view.View

/** A card view as its shadow helpers see it: its background, the view itself and its padding. */
interface CardHost {
    val background: Drawable
    val view: View

    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int)
}
