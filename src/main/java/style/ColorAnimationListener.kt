package style

import android.animation.ValueAnimator
import com.evrelix.statusbar.service.ui.indicator.IndicatorView

/**
 * Applies each frame of an indicator colour animation: kind 0 the accent colour (icon and text),
 * any other kind the background colour of the drawn shape.
 */
class ColorAnimationListener(val view: IndicatorView, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    val color = animation.animatedValue as Int
    when (kind) {
      0 -> view.setIndicatorAccentColorNow(color)
      else -> view.setIndicatorBackgroundColorNow(color)
    }
  }
}
