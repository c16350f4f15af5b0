package common

import android.view.View

/**
 * View binding of a screen with a background image and one button (kind 3: activity_premium,
 * whose root is also the container).
 */
class MergedBinding(
    @JvmField val root: View,
    @JvmField val background: Any,
    @JvmField val button: Any,
    @JvmField val container: View,
    @JvmField val kind: Int,
)
