/*
 * Tests ActionPickerActivity as it is opened with a list of PickerItemData rows and a preference
 * key. A free row finishes the picker and returns the chosen item as its result. A premium row,
 * with no purchase in the store, starts PremiumActivity and leaves the picker open. picker builds
 * and resumes the activity, then drains the main looper; row lays the list out so its rows exist
 * as children and picks one by its label.
 */
package com.evrelix.statusbar.app.ui.gestures.lists

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.gesture.ActionType
import app.ui.actions.PickerItemData
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.premium.PremiumActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActionPickerActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The picker as the gestures screen opens it for the single tap (a free and a premium row). */
    private fun picker(): ActionPickerActivity {
        val rows = arrayListOf(
            PickerItemData(ActionType.HOME, R.string.action_home, 0),
            PickerItemData(ActionType.TORCH, R.string.action_torch, 0, 0, true))
        val intent = Intent(app, ActionPickerActivity::class.java)
            .putExtra("extra_list_data", rows)
            .putExtra("extra_pref_key", app.getString(R.string.key_single_tap_action))
        val picker = Robolectric.buildActivity(ActionPickerActivity::class.java, intent).setup().get()
        // Runs what the activity posted to the main looper during setup before any rows are read.
        shadowOf(Looper.getMainLooper()).idle()
        return picker
    }

    private fun row(picker: Activity, label: Int): View {
        val list = picker.findViewById<RecyclerView>(R.id.recyclerview)
        // A RecyclerView creates children only for rows inside its laid-out bounds, so an explicit
        // 1080x4000 px pass makes both rows exist without a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.text).text == app.getString(label) }
    }

    @Test
    fun pickingAnActionReturnsIt() {
        val picker = picker()

        row(picker, R.string.action_home).performClick()

        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val picked = shadowOf(picker).resultIntent.getSerializableExtra("extra_list_data_item") as PickerItemData
        assertEquals(ActionType.HOME, picked.action)
    }

    @Test
    fun premiumActionsStayLockedWithTheEmptyStore() {
        val picker = picker()
        val torch = row(picker, R.string.action_torch)
        assertEquals(View.VISIBLE, torch.findViewById<View>(R.id.summary).visibility)

        torch.performClick()

        assertEquals(PremiumActivity::class.java.name, shadowOf(picker).nextStartedActivity.component!!.className)
        // The picker stays open, so no result goes back to the screen that opened it.
        assertFalse(picker.isFinishing)
    }
}
