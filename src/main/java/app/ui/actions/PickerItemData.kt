package app.ui.actions

import app.gesture.ActionType
import java.io.Serializable

/**
 * One row of the gesture action picker: the action, its label and icon (0 for none), the lowest API
 * level that can run it (0 for any), and whether it needs premium. Serializable, so lists of rows
 * and the chosen row travel in Intent extras.
 */
class PickerItemData @JvmOverloads constructor(
    val action: ActionType,
    val labelRes: Int,
    val iconRes: Int,
    val minSdk: Int = 0,
    isPremium: Boolean = false
) : Serializable {
    /** Picking a premium-only row without premium opens the premium screen instead. */
    val requiresPremium: Boolean = isPremium
}
