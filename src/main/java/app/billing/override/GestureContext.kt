package app.billing.override

import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import android.view.GestureDetector
import android.view.MotionEvent
import app.gesture.GestureController
import app.gesture2.TouchGestureListener

/**
 * One class with three roles, chosen by constructor:
 * - GestureContext(controller): the touch state of a GestureController. It owns the
 *   GestureDetector fed by the status-bar touch listener; the TouchGestureListener reads
 *   [controller] and sets [handled] once a tap has been dispatched.
 * - GestureContext(): the shared registry ([instance]) of the runtime battery/power receiver
 *   (AppHelpers.registerScreenReceiver), with [receiver] and [registered].
 * - the bottom-sheet insets role read by TaggedPair: [behavior] and [useGestureInsets].
 */
class GestureContext() {

    @JvmField var controller: Any? = null
    @JvmField var handled: Boolean = false
    @JvmField var detector: GestureDetector? = null

    @JvmField var receiver: Any? = null
    @JvmField var registered: Boolean = false

    @JvmField var behavior: Any? = null
    @JvmField var useGestureInsets: Boolean = false

    constructor(controller: GestureController) : this() {
        this.controller = controller
        // GestureDetector needs a Looper thread; the controller is built on the service's main thread.
        detector = GestureDetector(controller.context, TouchGestureListener(this))
    }

    /** Hands a touch on the status bar to the gesture detector; false when this is no touch holder. */
    fun onTouchEvent(event: MotionEvent): Boolean = detector?.onTouchEvent(event) ?: false

    companion object {
        @JvmField var instance: GestureContext? = null

        /** Battery level, charger and power-save changes, for the BatteryMonitor listeners. */
        @JvmStatic
        fun createIntentFilter(): IntentFilter {
            val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            filter.addAction(Intent.ACTION_POWER_CONNECTED)
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED)
            filter.addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)
            return filter
        }
    }
}
