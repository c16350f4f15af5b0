package app.cache

import android.app.Activity

/**
 * What the action picker's rows need to act on a click: the picker activity that returns the
 * choice, and the preference key of the gesture being set (null when the caller sent none).
 */
class PickerState(@JvmField val activity: Activity, @JvmField val prefKey: String?)
