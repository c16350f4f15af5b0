package app.statusbar

import android.animation.ValueAnimator

/**
 * Applies each frame of a StatusBarController colour or alpha animation: kind 0 the background
 * colour, 1 the accent colour (clock and icons), 2 the bar's alpha.
 */
class ControllerAnimatorListener(val controller: StatusBarController, val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> controller.applyBackgroundColor(animation.animatedValue as Int)
            1 -> {
                val color = animation.animatedValue as Int
                controller.accentColor = color
                controller.notificationIcons?.setAccentColor(color)
                controller.clockView?.setTextColor(color)
                controller.systemIcons?.setAccentColor(color)
            }
            else -> controller.statusBar?.alpha = animation.animatedValue as Float
        }
    }
}
