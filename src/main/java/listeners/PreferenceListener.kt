package listeners

import android.provider.Settings
import androidx.preference.Preference
import com.evrelix.statusbar.app.ui.common.preference.StatusBarIconBlacklistSwitchPreference
import com.google.android.gms.internal.measurement.a4_2
import statusbar.settings.StatusBarModsPrefsFragment

/**
 * Change listener set on the switches of a settings screen; [kind] selects the screen.
 * Kind 1 (status-bar mods): a blacklist switch shows its icon when on and hides it when off, by
 * removing or adding its key in the system's comma-separated "icon_blacklist" secure setting.
 */
class PreferenceListener(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val preference: Preference
) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(changed: Preference, newValue: Any?): Boolean {
        if (kind == 1 && changed is StatusBarIconBlacklistSwitchPreference) {
            val fragment = target as StatusBarModsPrefsFragment
            val context = changed.context
            val iconKey = changed.key ?: return true
            val current = Settings.Secure.getString(context.contentResolver, "icon_blacklist")
            val icons = LinkedHashSet<String>()
            current?.split(',')?.map { it.trim() }?.filterTo(icons) { it.isNotEmpty() }
            if (newValue == true) {
                icons.remove(iconKey)
            } else {
                icons.add(iconKey)
            }
            a4_2.N(context, "icon_blacklist", icons.joinToString(","))
            fragment.refreshBlacklist()
        }
        return true
    }
}
