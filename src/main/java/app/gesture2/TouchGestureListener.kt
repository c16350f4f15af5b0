/*
 * Turns GestureDetector callbacks into gesture dispatches on the GestureController held by holder,
 * and uses scrolls to expand system panels or drag a slider. onDown starts each touch by clearing
 * holder.handled and the controller's permissionFallback mode, then posts a delayed
 * DispatchRunnable that a tap, a scroll or the next down cancels. holder.handled and
 * permissionFallback are the state the callbacks share: a tap already dispatched, or a scroll that
 * set a mode, keeps later callbacks of the same touch from dispatching again. A double tap sets a
 * flag so its second down posts nothing.
 */
package app.gesture2

import android.os.Handler
import android.view.GestureDetector
import android.view.MotionEvent
import app.billing.override.GestureContext
import app.gesture.ActionType
import app.gesture.GestureController
import app.gesture.GestureType
import app.tasks.DispatchRunnable
import appearance.ActiveSession
import kotlin.math.abs

/** GestureDetector listener — routes classified gestures to [GestureController]. */
class TouchGestureListener(val holder: GestureContext) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Created without a Looper argument, the Handler binds to the looper of the thread that builds
     * the listener, which is where the delayed runnable runs.
     */
    val handler = Handler()

    /** Pending delayed press runnable — cancelled on the next down or on scroll detection. */
    var pendingLongPress: DispatchRunnable? = null

    var lastEvent: MotionEvent? = null

    /** Set by a double tap for the onDown of its own second press. */
    private var skipLongPress = false

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        if (lastEvent == event) return true
        // A finger lifted before 250 ms is a tap: the pending long press must not follow it.
        pendingLongPress?.let { handler.removeCallbacks(it) }
        // While an ActiveSession is active, taps are marked handled but never dispatched.
        if (ActiveSession.instance?.isActive == true) {
            holder.handled = true
            return true
        }
        val ctrl = holder.controller as GestureController
        // The tap is dispatched here only when no mode is set and neither double tap nor long
        // press is configured; otherwise onSingleTapConfirmed handles it once the detector rules
        // out a double tap.
        if (ctrl.permissionFallback != 0) return true
        if (ctrl.doubleTapAction != ActionType.NONE) return true
        if (ctrl.longPressAction != ActionType.NONE) return true
        GestureController.dispatchGesture(ctrl, GestureType.SINGLE_TAP, event)
        holder.handled = true
        return true
    }

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        if (lastEvent == event) return true
        // Skips a tap that onSingleTapUp already dispatched.
        if (holder.handled) return true
        val session = ActiveSession.instance
        if (session != null && session.isActive) return true
        val ctrl = holder.controller as GestureController
        // A scroll that set a mode during this touch suppresses the confirmed tap.
        if (ctrl.permissionFallback != 0) return true
        if (holder.handled) return true
        GestureController.dispatchGesture(ctrl, GestureType.SINGLE_TAP, event)
        return true
    }

    override fun onLongPress(event: MotionEvent) {
        // No-op
    }

    override fun onDoubleTap(event: MotionEvent): Boolean {
        GestureController.dispatchGesture(holder.controller as GestureController, GestureType.DOUBLE_TAP, event)
        // The second press of a double tap (its onDown follows) is not a long press.
        skipLongPress = true
        return true
    }

    override fun onDoubleTapEvent(event: MotionEvent): Boolean = true

    override fun onShowPress(event: MotionEvent) {
        // No-op
    }

    override fun onDown(event: MotionEvent): Boolean {
        holder.handled = false
        val ctrl = (holder.controller as GestureController)
        // Each touch starts in mode 0, which onScroll reads to classify the first movement.
        ctrl.permissionFallback = 0
        // Cancel any previous pending press
        pendingLongPress?.let { handler.removeCallbacks(it) }
        if (skipLongPress) {
            skipLongPress = false
            pendingLongPress = null
            return true
        }
        // Schedule the press callback after 250 ms
        pendingLongPress = DispatchRunnable(this, 7, event).also {
            handler.postDelayed(it, 250)
        }
        return true
    }

    override fun onFling(
        start: MotionEvent?,
        event: MotionEvent,
        velocityX: Float,
        velocityY: Float,
    ): Boolean {
        // Measured from the down of the gesture: a 180 ms swipe passes, a 300 ms one is dropped.
        val duration = event.eventTime - event.downTime
        if (duration >= 250) return true // Too slow — not a fling
        if (abs(velocityY) > abs(velocityX)) return true // Vertical — ignore
        val ctrl = holder.controller as GestureController
        // Positive velocityX means the finger moved right.
        if (velocityX > 0) {
            GestureController.dispatchGesture(ctrl, GestureType.SWIPE_RIGHT, event)
        } else {
            GestureController.dispatchGesture(ctrl, GestureType.SWIPE_LEFT, event)
        }
        return true
    }

    override fun onScroll(
        start: MotionEvent?,
        event: MotionEvent,
        deltaX: Float,
        deltaY: Float,
    ): Boolean {
        // Cancel the pending press on any scroll movement
        pendingLongPress?.let { handler.removeCallbacks(it) }
        pendingLongPress = null

        // Without the start event there is no origin to measure the direction from.
        if (start == null) return true

        // Under 250 ms since the down, a horizontal scroll does not start a slider drag.
        val isQuickTap = (event.eventTime - event.downTime) < 250
        val ctrl = holder.controller as GestureController

        when (ctrl.permissionFallback) {
            0 -> {
                val dx = abs(event.rawX - start.rawX)
                val dy = abs(event.rawY - start.rawY)
                // Horizontal only when dx times cancelRatio exceeds dy: with cancelRatio 2 and dx
                // 30, dy 50 gives 60 > 50 and counts as horizontal, while dy 70 counts as
                // vertical; ties go to vertical.
                if (!(dx * ctrl.cancelRatio > dy)) {
                    // Vertical scroll — expand a system panel
                    ctrl.permissionFallback = 2
                    // Mode 2 falls to the empty else branch on later scrolls, so a panel opens at
                    // most once per touch until the next onDown.
                    val touchService = ctrl.accessibilityService
                    // Edge zones are 12% of the screen width
                    when (ctrl.sliderSteps) {
                        // sliderSteps picks the rule: 0 always notifications, 1 the left edge
                        // opens settings, 2 the right edge, 3 either edge, 4 always settings, any
                        // other value notifications.
                        0 -> touchService.expandNotificationsPanel()
                        1 -> {
                            // On a 1080 px wide screen the left zone is rawX below 129.6, and the
                            // right zone in cases 2 and 3 is rawX above 950.4.
                            if (event.rawX < touchService.configSnapshot.screenWidthPx * 0.12f) touchService.expandSettingsPanel()
                            else touchService.expandNotificationsPanel()
                        }
                        2 -> {
                            val width = touchService.configSnapshot.screenWidthPx.toFloat()
                            if (event.rawX > width - 0.12f * width) touchService.expandSettingsPanel()
                            else touchService.expandNotificationsPanel()
                        }
                        3 -> {
                            val width = touchService.configSnapshot.screenWidthPx.toFloat()
                            if (event.rawX < touchService.configSnapshot.screenWidthPx * 0.12f ||
                                event.rawX > width - 0.12f * width
                            ) touchService.expandSettingsPanel() else touchService.expandNotificationsPanel()
                        }
                        4 -> touchService.expandSettingsPanel()
                        else -> touchService.expandNotificationsPanel()
                    }
                } else if (!isQuickTap && ctrl.autoBrightnessEnabled) {
                    // Horizontal scroll — start slider drag
                    ctrl.permissionFallback = 1
                    // Mode 1 sends the rest of this touch's scrolls to sliderAdjust and makes both
                    // tap callbacks skip dispatch.
                    if (ctrl.hapticEnabled) {
                        ctrl.touchState.statusBarContainer!!.performHapticFeedback(6)
                    }
                }
            }

            // The finger's absolute x is passed on each scroll, so the slider follows the raw
            // position rather than the per-event deltas.
            1 -> {
                // Horizontal drag — adjust the slider continuously
                ctrl.sliderAdjust(event.rawX, ctrl.activeSlider, true)
            }

            4 -> {}

            else -> {}
        }
        return true
    }

    override fun onContextClick(event: MotionEvent) = true
}
