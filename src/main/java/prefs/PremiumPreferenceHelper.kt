package prefs

import androidx.preference.PreferenceGroup
import overlay.Overlayable

/** Unlocks the premium-overlay preferences of a settings screen once premium is known. */
object PremiumPreferenceHelper {

    /** Clears the lock of every premium-overlay preference in [group], nested groups included. */
    @JvmStatic
    fun unlock(group: PreferenceGroup?) {
        if (group == null) return
        for (index in 0 until group.preferenceCount) {
            val preference = group.getPreference(index)
            if (preference is Overlayable) {
                preference.setIsLocked(false)
            }
            if (preference is PreferenceGroup) {
                unlock(preference)
            }
        }
    }
}
