package app.gesture2

import android.content.Context
import android.view.MotionEvent
import android.view.View
import app.gesture.GestureController

/**
 * Touches on the overlay's container go to the running GestureController's gesture detector
 * (taps, swipes, drags); without one the touch is not handled.
 */
class StatusBarTouchListener(val context: Context) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val controller = GestureController.instance ?: return false
        return controller.gestureDetector.onTouchEvent(event)
    }
}
