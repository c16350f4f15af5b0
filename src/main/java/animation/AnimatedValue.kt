package animation

import androidx.dynamicanimation.animation.FloatPropertyCompat
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * A float [property] of [target] driven by a [spring], stepped by the thread's [AnimationHandler].
 * [pendingPosition] is a new final position not yet applied (Float.MAX_VALUE for none).
 */
class AnimatedValue(
    private val target: Any?,
    private val property: FloatPropertyCompat<Any?>,
) {
    @JvmField var value = 0f
    @JvmField var velocity = 0f
    @JvmField var lastFrameTime = 0L
    @JvmField var pendingPosition = Float.MAX_VALUE
    @JvmField var endRequested = false
    @JvmField var running = false
    @JvmField var startValueSet = false
    @JvmField var minValue = -Float.MAX_VALUE
    @JvmField var maxValue = Float.MAX_VALUE
    @JvmField val spring = Spring()

    /** Listeners told when the animation ends; a removed one is left null until the frame ends. */
    @JvmField val endListeners = ArrayList<Any?>()

    fun setPropertyValue(value: Float) = property.setValue(target, value)

    /** Position and speed after a step. */
    class MassState(@JvmField val value: Float, @JvmField val velocity: Float)

    /**
     * A damped spring pulling toward [finalPosition]: stiffness 1500 and damping ratio 0.5 unless
     * set, at rest when both speed and distance are under the thresholds.
     */
    class Spring {
        @JvmField var finalPosition = 0.0
        @JvmField var stiffness = 1500.0
        @JvmField var dampingRatio = 0.5
        @JvmField var valueThreshold = 0.75f
        @JvmField var velocityThreshold = 0.75f * 62.5f

        /** The state [deltaMs] milliseconds after [lastValue] moving at [lastVelocity] per second. */
        fun updateValues(lastValue: Float, lastVelocity: Float, deltaMs: Long): MassState {
            val t = deltaMs / 1000.0
            val w = sqrt(stiffness)
            val d = dampingRatio
            val x0 = lastValue - finalPosition
            val v0 = lastVelocity.toDouble()
            val x: Double
            val v: Double
            if (d > 1) {
                val gPlus = -d * w + w * sqrt(d * d - 1)
                val gMinus = -d * w - w * sqrt(d * d - 1)
                val b = (gMinus * x0 - v0) / (gMinus - gPlus)
                val a = x0 - b
                x = a * exp(gMinus * t) + b * exp(gPlus * t)
                v = a * gMinus * exp(gMinus * t) + b * gPlus * exp(gPlus * t)
            } else if (d == 1.0) {
                val b = v0 + w * x0
                x = (x0 + b * t) * exp(-w * t)
                v = (x0 + b * t) * exp(-w * t) * -w + b * exp(-w * t)
            } else {
                val wd = w * sqrt(1 - d * d)
                val s = (d * w * x0 + v0) / wd
                val e = exp(-d * w * t)
                x = e * (x0 * cos(wd * t) + s * sin(wd * t))
                v = x * -w * d + e * (-wd * x0 * sin(wd * t) + wd * s * cos(wd * t))
            }
            return MassState((x + finalPosition).toFloat(), v.toFloat())
        }
    }

    companion object {
        private val handlers = ThreadLocal<AnimationHandler>()

        /** The handler of the calling thread, made on first use. */
        @JvmStatic
        fun getAnimationHandler(): AnimationHandler =
            handlers.get() ?: AnimationHandler().also { handlers.set(it) }
    }
}
