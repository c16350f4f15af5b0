package tickersupport

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.core.graphics.ColorUtils
import app.tasks.TickerPrefs
import appearance.ColorMode

/**
 * Picks the ticker's colours by the dynamic-colours setting: the stored ticker colours (NONE),
 * or the colour of the current or of the notifying app, optionally brightened, with black or
 * white text on it. The app colours come in the [Bundle] under [KEY_CURRENT_APP_COLOR] and
 * [KEY_NOTIFYING_APP_COLOR]; without one, [primaryDarkColor] stands for the current app and
 * [primaryColor] for the notifying app (as in the settings preview), and without those the
 * stored colours are used.
 */
open class TickerAdapter() {

    companion object {
        const val KEY_CURRENT_APP_COLOR = "current_app_color"
        const val KEY_NOTIFYING_APP_COLOR = "notifying_app_color"

        /** How far a *_BRIGHTER colour is blended towards white. */
        private const val BRIGHTER_RATIO = 0.3F

        /** Backgrounds lighter than this get black text, darker ones white text. */
        private const val LIGHT_LUMINANCE = 0.4
    }

    lateinit var context: Context
    var primaryColor: Int? = null
    var primaryDarkColor: Int? = null

    constructor(context: Context) : this() {
        this.context = context
    }

    /** The app colour the mode asks for, brightened for the *_BRIGHTER modes; null for NONE. */
    private fun dynamicColor(bundle: Bundle?): Int? {
        val (key, fallback, brighter) = when (TickerPrefs.getDynamicColoursMode(context)) {
            ColorMode.NONE -> return null
            ColorMode.CURRENT_APP -> Triple(KEY_CURRENT_APP_COLOR, primaryDarkColor, false)
            ColorMode.NOTIFYING_APP -> Triple(KEY_NOTIFYING_APP_COLOR, primaryColor, false)
            ColorMode.CURRENT_APP_BRIGHTER -> Triple(KEY_CURRENT_APP_COLOR, primaryDarkColor, true)
            ColorMode.NOTIFYING_APP_BRIGHTER -> Triple(KEY_NOTIFYING_APP_COLOR, primaryColor, true)
        }
        val color = if (bundle != null && bundle.containsKey(key)) bundle.getInt(key) else fallback ?: return null
        return if (brighter) ColorUtils.blendARGB(color, Color.WHITE, BRIGHTER_RATIO) else color
    }

    open fun getBackgroundColor(bundle: Bundle?): Int =
        dynamicColor(bundle) ?: TickerPrefs.getBackgroundColor(context)

    open fun getAccentColor(bundle: Bundle?): Int {
        val background = dynamicColor(bundle) ?: return TickerPrefs.getAccentColor(context)
        return if (ColorUtils.calculateLuminance(ColorUtils.setAlphaComponent(background, 255)) > LIGHT_LUMINANCE) {
            Color.BLACK
        } else {
            Color.WHITE
        }
    }
}
