package l6

import com.google.android.material.button.MaterialButtonToggleGroup

/** A MaterialButtonToggleGroup.OnButtonCheckedListener that is told only the button id and state. */
interface g_2 : MaterialButtonToggleGroup.OnButtonCheckedListener {
    fun a(buttonId: Int, isChecked: Boolean)

    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) =
        a(checkedId, isChecked)
}
