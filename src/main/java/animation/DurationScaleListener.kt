package animation

import android.animation.ValueAnimator
import android.os.Build
import androidx.annotation.RequiresApi

/** Keeps [handler]'s duration scale in step with the system setting (API 33 and up). */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
class DurationScaleListener(private val handler: AnimationHandler) : ValueAnimator.DurationScaleChangeListener {
    override fun onChanged(scale: Float) {
        handler.durationScale = scale
    }
}
