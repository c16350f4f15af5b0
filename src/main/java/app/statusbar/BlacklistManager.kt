package app.statusbar

import android.content.Context
import android.content.ContextWrapper
import android.provider.Settings

/**
 * Reads the system's status bar icon blacklist (the secure setting "icon_blacklist", a comma
 * separated list of icon slot names) for the modified status bar page. As a ContextWrapper it also
 * opens the app's preferences and content resolver for that page.
 */
class BlacklistManager(context: Context) : ContextWrapper(context) {

    /** The blacklisted slot names; empty when the setting is unset or empty. */
    fun blacklistedIcons(): ArrayList<String> {
        val value = Settings.Secure.getString(contentResolver, "icon_blacklist") ?: return ArrayList()
        return value.split(',').map { it.trim() }.filterTo(ArrayList()) { it.isNotEmpty() }
    }
}
