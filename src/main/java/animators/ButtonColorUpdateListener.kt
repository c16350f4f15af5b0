package animators

import android.animation.ValueAnimator
import com.evrelix.statusbar.app.ui.home.MainActivity

/**
 * Applies each animated colour to the main screen's enable button: its text and its compound
 * drawables. The code tells the call sites apart.
 */
class ButtonColorUpdateListener(val code: Int, val activity: MainActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val color = animation.animatedValue as Int
        val button = activity.binding.content.enableButton
        button.setTextColor(color)
        for (drawable in button.compoundDrawables) {
            drawable?.setTint(color)
        }
    }
}
