/*
 * Feeds synthetic touch sequences to the overlay window and checks which global actions the
 * service performs. Gesture bindings are written to the default preferences before the service
 * starts. connectEnabled sets start_on_boot, so the overlay exists. The main looper's clock is
 * advanced by hand between events, so hold times and the wait that tells a single tap from a
 * double tap are all in virtual milliseconds.
 */
package com.evrelix.statusbar.service

import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_BACK
import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_HOME
import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS
import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_QUICK_SETTINGS
import android.accessibilityservice.AccessibilityService.GLOBAL_ACTION_RECENTS
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.preference.PreferenceManager
import com.evrelix.statusbar.R
import com.evrelix.statusbar.service.OverlayHost.connectEnabled
import com.evrelix.statusbar.service.OverlayHost.overlay
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StatusBarGesturesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val settings = PreferenceManager.getDefaultSharedPreferences(app)

    private fun start(): MyAccessibilityService {
        return connectEnabled()
    }

    /**
     * Stores the string of the value resource under the string of the key resource, the form the
     * gesture preferences take.
     */
    private fun bind(key: Int, value: Int) =
        settings.edit().putString(app.getString(key), app.getString(value)).commit()

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** A finger on the bar: down at the first point, up at the last, [stepMs] between points. */
    private fun touch(vararg points: Pair<Float, Float>, stepMs: Long = 20) {
        val bar = overlay()!!
        // Every event shares this down time, so together they form one gesture. Each event's own
        // time is read after the preceding idle; for example, a three-point touch at 20 ms steps
        // spans 40 ms.
        val down = SystemClock.uptimeMillis()
        points.forEachIndexed { i, (x, y) ->
            val action = when (i) {
                0 -> MotionEvent.ACTION_DOWN
                points.lastIndex -> MotionEvent.ACTION_UP
                else -> MotionEvent.ACTION_MOVE
            }
            bar.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
            // There is no idle after the last point, so the caller decides how long to wait once
            // the finger lifts.
            if (i < points.lastIndex) idle(stepMs)
        }
    }

    /**
     * Down and up at the same point 50 ms apart, near the top of the bar.
     */
    private fun tap(x: Float = 160f) = touch(x to 5f, x to 5f, stepMs = 50)

    @After
    fun unbind() {
        MyAccessibilityService.instance?.onUnbind(null)
    }

    @Test
    fun aTapOnTheBarRunsTheSingleTapAction() {
        val service = start()

        tap()

        // With nothing bound, a single tap opens the notifications.
        assertEquals(listOf(GLOBAL_ACTION_NOTIFICATIONS), shadowOf(service).globalActionsPerformed)
    }

    @Test
    fun eachGestureRunsItsOwnAction() {
        bind(R.string.key_long_press_action, R.string.key_action_recents)
        bind(R.string.key_swipe_left_action, R.string.key_action_back)
        bind(R.string.key_quick_expand_position, R.string.key_quick_expand_position_right)
        val service = start()
        // The screen width comes from the display metrics, so the swipes start at the bar's right
        // edge whatever size Robolectric reports.
        val width = app.resources.displayMetrics.widthPixels.toFloat()

        tap(); idle(500) // waits in case it becomes a long press, then is a single tap
        touch(100f to 5f, 100f to 5f, stepMs = 600); idle(500) // held: long press
        touch(width - 10 to 5f, width * 0.6f to 6f, width * 0.3f to 6f, 10f to 6f); idle(500) // fling left
        touch(width - 5 to 2f, width - 5 to 60f, width - 5 to 120f); idle(500) // pull down at the right edge
        touch(width / 2 to 2f, width / 2 to 60f, width / 2 to 120f); idle(500) // pull down in the middle

        // Order matters here: one action per gesture, with the middle pull falling back to
        // notifications like the plain tap.
        assertEquals(listOf(GLOBAL_ACTION_NOTIFICATIONS, GLOBAL_ACTION_RECENTS, GLOBAL_ACTION_BACK,
            GLOBAL_ACTION_QUICK_SETTINGS, GLOBAL_ACTION_NOTIFICATIONS),
            shadowOf(service).globalActionsPerformed)
    }

    @Test
    fun aDoubleTapRunsOnlyTheDoubleTapAction() {
        bind(R.string.key_double_tap_action, R.string.key_action_home)
        bind(R.string.key_long_press_action, R.string.key_action_recents)
        val service = start()

        // The second tap comes 100 ms after the first. The final 500 ms would let any pending
        // single tap or long press fire, and the expected list shows none does.
        tap(); idle(100); tap(); idle(500)

        assertEquals(listOf(GLOBAL_ACTION_HOME), shadowOf(service).globalActionsPerformed)
    }
}
