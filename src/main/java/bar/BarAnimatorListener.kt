package bar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.evrelix.statusbar.service.ui.batterybar.BatteryBarView

/**
 * End listener of the battery bar's charging animation (kind 0): when it ends or is cancelled, the
 * filled width goes back to the one the battery level gives.
 */
class BarAnimatorListener(val view: BatteryBarView, val kind: Int) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        view.updateProgressBar()
    }
}
