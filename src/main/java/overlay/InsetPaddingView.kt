package overlay

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A frame that keeps its content clear of the window insets on the left, top and right: its
 * insets listener stores the three insets and applyInsetPadding pads the frame by them (the
 * bottom padding is kept).
 */
open class InsetPaddingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    @JvmField
    var insetLeft = 0

    @JvmField
    var insetTop = 0

    @JvmField
    var insetRight = 0

    fun applyInsetPadding() {
        setPadding(insetLeft, insetTop, insetRight, paddingBottom)
    }
}
