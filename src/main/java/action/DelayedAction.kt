package action

import android.app.Application
import recreate.RecreateCallbacks

/**
 * A step of an activity recreation, posted to the main thread (DispatchRunnable id 8). Kind 3 gives
 * the callbacks ([first]) the token ([second]) of the activity being recreated; kind 4
 * unregisters the callbacks ([second]) from the application ([first]).
 */
class DelayedAction(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int,
    @JvmField val flag: Boolean,
) : Runnable {
    override fun run() {
        when (kind) {
            3 -> (first as RecreateCallbacks).currentlyRecreatingToken = second
            else -> (first as Application).unregisterActivityLifecycleCallbacks(second as RecreateCallbacks)
        }
    }
}
