package app.view

import android.content.Context
import android.graphics.Color
import app.statusbar.ColorProvider
import com.evrelix.statusbar.R

/**
 * Colours of a status bar preview that follows no app in front: the app's dark primary colour as
 * background, and white icons and clock, or black ones on a light bar.
 */
class ControllerConfig(private val context: Context, private val lightStatusBar: Boolean) : ColorProvider {

    override fun getStatusBarColor(): Int = if (lightStatusBar) Color.BLACK else Color.WHITE

    override fun getPrimaryColor(): Int = context.getColor(R.color.colorPrimaryDark)
}
