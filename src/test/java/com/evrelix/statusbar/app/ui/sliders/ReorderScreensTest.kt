/*
 * Tests the two reorder screens. In SlidersReorderActivity, a slider row is dragged from the
 * enabled group into the disabled one, and the reset then enables all six sliders. In
 * SetItemsActivity, the apply button sends a non-premium user to PremiumActivity. dragDown plays a
 * finger on the row's handle as a DOWN, two MOVEs and an UP. The stored comma-separated lists in
 * the default preferences show the outcome.
 */
package com.evrelix.statusbar.app.ui.sliders

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.premium.PremiumActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import statusbar.settings.SetItemsActivity

@RunWith(RobolectricTestRunner::class)
class ReorderScreensTest {
    private val settings = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Drags the row at [position] by its handle down over the row below it, as a finger would. */
    private fun dragDown(list: RecyclerView, position: Int) {
        // Scrolls so that both the dragged row and the row below it are laid out, because
        // findViewHolderForAdapterPosition returns null for rows that are not.
        list.scrollToPosition(position + 1)
        idle()
        val handle = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.handle)
        val at = IntArray(2).also { handle.getLocationInWindow(it) }
        val origin = IntArray(2).also { list.getLocationInWindow(it) }
        // The handle's window position minus the list's window position gives its centre in the
        // list's own coordinates, which is what dispatchTouchEvent expects.
        val x = at[0] - origin[0] + handle.width / 2f
        val y = at[1] - origin[1] + handle.height / 2f
        // The drag distance is the next row's height plus 8 pixels, for example 128 for a
        // 120-pixel row. It is reached through moves of 64 and then 128.
        val by = list.findViewHolderForAdapterPosition(position + 1)!!.itemView.height + 8f
        // All four events share this down time, as the events of a single gesture do.
        val down = SystemClock.uptimeMillis()
        for ((action, dy) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to by / 2,
                MotionEvent.ACTION_MOVE to by, MotionEvent.ACTION_UP to by)) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y + dy, 0))
        }
        idle() // not while dragging: at the list's end the drag's auto-scroll would repost itself for ever
    }

    @Test
    fun aSliderDraggedToDisabledIsStoredAndTheResetEnablesAllSix() {
        val screen = Robolectric.buildActivity(SlidersReorderActivity::class.java).setup().get()
        idle()

        // rows: MAIN, brightness, ENABLED, media, notification, ring, alarm, call, DISABLED
        dragDown(screen.findViewById(R.id.recyclerview), 7)

        assertEquals("brightness,media_volume,notification_volume,ring_volume,alarm_volume",
            settings.getString("enabled_sliders", null))
        // call_volume leaves the enabled list, and the other five keep their order.
        assertEquals("call_volume", settings.getString("disabled_sliders", null))

        shadowOf(screen).clickMenuItem(R.id.action_reset)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        assertEquals("brightness,media_volume,notification_volume,ring_volume,alarm_volume,call_volume",
            settings.getString("enabled_sliders", null))
        // After the reset, the disabled list is stored as an empty string. The null default
        // therefore does not come back.
        assertEquals("", settings.getString("disabled_sliders", null))
    }

    @Test
    fun theStatusBarOrderIsNotAppliedWithoutPremium() {
        val screen = Robolectric.buildActivity(SetItemsActivity::class.java).setup().get()

        screen.findViewById<View>(R.id.apply_button).performClick()

        // Without a purchase, apply starts PremiumActivity.
        assertEquals(PremiumActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // The reorder screen does not finish when premium is missing.
        assertFalse(screen.isFinishing)
    }
}
