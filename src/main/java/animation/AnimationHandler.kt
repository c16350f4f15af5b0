package animation

import android.view.Choreographer

/**
 * Steps the spring animations of one thread, one frame at a time: DispatchRunnable id 11 over
 * this handler runs a frame and posts itself for the next while [animations] remain.
 */
class AnimationHandler {
    /** Hands the frame back to the handler that owns it. */
    class CallbackDispatcher(@JvmField val owner: Any)

    /** The registered duration-scale listener, if any. */
    class ScaleListenerHolder {
        @JvmField
        var value: Any? = null
    }

    /** Where frame callbacks are posted. */
    class FrameCallbackProvider(@JvmField val choreographer: Any)

    @JvmField
    val callbackDispatcher = CallbackDispatcher(this)

    /** Running animations; a finished one is set to null and removed after the frame. */
    @JvmField
    val animations = ArrayList<AnimatedValue?>()

    /** Start times of animations that begin after a delay. */
    @JvmField
    val delayedStartTimes = HashMap<AnimatedValue, Long>()

    @JvmField
    var listDirty = false

    @JvmField
    val scaleListenerHolder = ScaleListenerHolder()

    @JvmField
    val frameCallbackProvider = FrameCallbackProvider(Choreographer.getInstance())

    /** The animator duration scale of the system settings; 0 means animations are off. */
    @JvmField
    var durationScale = 1f
}
