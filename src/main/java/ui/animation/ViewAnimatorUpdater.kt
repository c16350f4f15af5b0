package ui.animation

import alpha.AlphaHolder
import android.animation.ValueAnimator
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.drawerlayout.widget.DrawerLayout
import color.ColorUtils
import com.evrelix.statusbar.app.ui.home.MainActivity
import curves.Curves
import databinding.ColorItemBinding
import drawable.ShapeDrawable
import easing.Easing
import app.ui.holder.TypedHolder
import slider.BaseSlider
import stateview.Mode
import stateview.StateView
import views.setButtonColor
import widget.ViewContainer

// The type selects which kind of target is updated on each animation frame.
class ViewAnimatorUpdater : ValueAnimator.AnimatorUpdateListener {

  val type: Int
  val target: Any

  constructor(type: Int, target: Any) {
    this.type = type
    this.target = target
  }

  /**
   * Always uses type 5, so the holder's host container parent is invalidated each frame; callback
   * is ignored.
   */
  constructor(typedHolder: TypedHolder, callback: View?) : this(5, typedHolder)

  override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
    // The target must match the type's expected class, or the cast throws ClassCastException.
    when (type) {
      0 -> {
        val controller = target as BatteryBarController
        controller.barView?.alpha = valueAnimator.animatedValue as Float
      }
      1 -> with(target as MainActivity) {
        ((binding.tertiary as ColorItemBinding).button as AppCompatButton)
            .setButtonColor(valueAnimator.animatedValue as Int)
      }
      2 -> {
        val slider = target as BaseSlider
        val scale = valueAnimator.animatedValue as Float
        for (shape in slider.drawables) {
          (shape as ShapeDrawable).run {
            ofCircularScale1 = scale
            ofCircularScale0 = scale
            // Both circular scales take the raw value, while eased progress runs it through a
            // cubic Bezier curve.
            easedProgress = Easing.cubicBezier(0f, 1f, .19f, 1f, scale)
            invalidateSelf()
          }
        }
        // Each drawable is invalidated first, then the slider redraws once on the next frame.
        slider.postInvalidateOnAnimation()
      }
      3 -> {
        val holder = target as AlphaHolder
        holder.view.alpha = valueAnimator.animatedValue as Float
      }
      4 -> with(target as StateView) {
        // A null mode counts as AUTOMATIC, so only ENABLED invalidates; every other mode reapplies
        // the enabled setting.
        val mode = mode ?: Mode.AUTOMATIC
        if (mode == Mode.ENABLED) {
          invalidateSelf()
        } else {
          controller?.applyEnabled(settings.isEnabled)
        }
      }
      5 -> {
        (((target as TypedHolder).host as ViewContainer).view.parent as View).invalidate()
      }
      else -> {
        val d = target as DrawerLayout
        // Driven by animatedFraction (0 to 1), not animatedValue, so opacity follows animator
        // progress whatever the value range.
        val opacity = Easing.evaluate(Curves.STANDARD, valueAnimator.animatedFraction, 0)
        d.setScrimColor(ColorUtils.withAlpha(-1728053248, opacity))
      }
    }
  }
}
