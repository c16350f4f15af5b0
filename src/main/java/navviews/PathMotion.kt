package navviews

import androidx.core.view.ViewCompat
import app.compat2.InsetsCompat
import app.slider.InsetsConsumer
import com.google.android.material.navigation.NavigationView

/**
 * Insets consumers for views that handle window insets themselves.
 */
object PathMotion {
    /**
     * Hands the window insets on to the navigation view, which pads its own header and menu.
     */
    @JvmStatic
    fun forNavigationView(navView: NavigationView): InsetsConsumer = InsetsConsumer { insets: InsetsCompat ->
        ViewCompat.dispatchApplyWindowInsets(navView, insets.insets)
    }
}
