package ui.animation

import alpha.AlphaHolder
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.drawerlayout.widget.DrawerLayout
import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.LottieDrawable
import com.evrelix.statusbar.app.ui.home.MainActivity
import com.google.android.material.animation.AnimationUtils
import app.ui.holder.TypedHolder
import slider.BaseSlider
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
        binding.content.enableButton
            .setButtonColor(valueAnimator.animatedValue as Int)
      }
      2 -> {
        val slider = target as BaseSlider
        val scale = valueAnimator.animatedValue as Float
        for (shape in slider.drawables) {
          // Both label scales take the raw value, while the label opacity runs it through
          // AnimationUtils.lerp(0, 1, .19, 1, value); the label then redraws itself.
          shape.setRevealFraction(scale)
        }
        // Each drawable is invalidated first, then the slider redraws once on the next frame.
        slider.postInvalidateOnAnimation()
      }
      3 -> {
        val holder = target as AlphaHolder
        holder.view.alpha = valueAnimator.animatedValue as Float
      }
      4 -> with(target as LottieDrawable) {
        // A null mode counts as AUTOMATIC, so only ENABLED invalidates; every other mode brings
        // the composition's layers to the animator's progress.
        val mode = asyncUpdates ?: AsyncUpdates.AUTOMATIC
        if (mode == AsyncUpdates.ENABLED) {
          invalidateSelf()
        } else {
          setProgress(progress)
        }
      }
      5 -> {
        (((target as TypedHolder).value as ViewContainer).view.parent as View).invalidate()
      }
      else -> {
        val d = target as DrawerLayout
        // Driven by animatedFraction (0 to 1), not animatedValue, so opacity follows animator
        // progress whatever the value range.
        val opacity = AnimationUtils.lerp(Color.alpha(-1728053248), 0, valueAnimator.animatedFraction)
        d.setScrimColor(ColorUtils.setAlphaComponent(-1728053248, opacity))
      }
    }
  }
}
