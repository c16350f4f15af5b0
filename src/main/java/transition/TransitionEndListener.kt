package transition

import android.animation.Animator
import android.animation.ValueAnimator

/** Ends a seeked transition when the spring that drives its [controller] comes to rest. */
class TransitionEndListener(@JvmField val controller: SeekController)

/** Seeks [transitionSet]; [resetToStartState] runs when a seek back to the start ends. */
class SeekController(@JvmField val transitionSet: SeekableTransition) {
    @JvmField var currentPlayTime = 0L
    @JvmField var resetToStartState: Runnable? = null
}

/** Tells a listener of a transition event. */
fun interface TransitionNotifications {
    fun notify(listener: SeekableTransition.Listener, transition: SeekableTransition, isReverse: Boolean)

    companion object {
        @JvmField
        val END_EVENT = TransitionNotifications { listener, transition, isReverse ->
            listener.onTransitionEnd(transition, isReverse)
        }
    }
}

/** A transition whose [animators] and child transitions can be set to any play time. */
class SeekableTransition {
    fun interface Listener {
        fun onTransitionEnd(transition: SeekableTransition, isReverse: Boolean)
    }

    /** The transition this one was cloned from, told when the clone ends. */
    @JvmField var cloneParent: SeekableTransition? = null
    @JvmField val animators = ArrayList<Animator>()
    @JvmField val children = ArrayList<SeekableTransition>()
    @JvmField val listeners = ArrayList<Listener>()

    val totalDuration: Long
        get() = maxOf(animators.maxOfOrNull { it.totalDuration } ?: 0L, children.maxOfOrNull { it.totalDuration } ?: 0L)

    fun getTransitionAt(index: Int): SeekableTransition = children[index]

    /** Moves every animator to [playTime]; -1 means before the start. */
    fun setCurrentPlayTime(playTime: Long, lastPlayTime: Long) {
        if (playTime == lastPlayTime) return
        for (animator in animators) {
            if (animator is ValueAnimator) animator.currentPlayTime = playTime.coerceIn(0L, animator.totalDuration.coerceAtLeast(0L))
        }
        for (child in children) child.setCurrentPlayTime(playTime, lastPlayTime)
    }

    fun notifyListeners(source: SeekableTransition, notification: TransitionNotifications, isReverse: Boolean) {
        for (listener in listeners.toList()) notification.notify(listener, source, isReverse)
    }
}
