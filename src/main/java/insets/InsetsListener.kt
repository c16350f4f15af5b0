package insets

import android.view.View
import android.view.ViewGroup
import app.compat2.InsetsCompat
import app.slider.InsetsConsumer
import com.evrelix.statusbar.app.ui.premium.PremiumActivity

/**
 * Applies the system-bar insets to a screen's views (kind 18: the premium screen's buy button
 * keeps clear of the navigation bar).
 */
class InsetsListener(val kind: Int, val target: Any) : InsetsConsumer {
    /** The button's own bottom margin, before any inset was added. */
    private var baseMargin = -1

    override fun applyInsets(insetsCompat: InsetsCompat) {
        val activity = target as PremiumActivity
        val button = activity.binding.button as View
        val params = button.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (baseMargin < 0) {
            baseMargin = params.bottomMargin
        }
        params.bottomMargin = baseMargin + insetsCompat.bottom
        button.layoutParams = params
    }
}
