package app.ads.ui

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

/** This colour with its alpha scaled by [factor] (0.5f halves the opacity); RGB is kept. */
fun Int.withAlpha(factor: Float): Int =
    ColorUtils.setAlphaComponent(this, (Color.alpha(this) * factor).roundToInt().coerceIn(0, 255))
