package app.statusbar

/**
 * The three items a user can place in the status bar sections, each with the key it is stored
 * under in the saved section lists: N = notification icons, T = time, S = system icons.
 */
enum class StatusBarItem(val key: String) {
    N("status_bar_item_notifications"),
    T("status_bar_item_time"),
    S("status_bar_item_system_icons");

    companion object {
        @JvmField
        val NOTIFICATIONS = N

        @JvmField
        val SYSTEM_ICONS = S

        @JvmField
        val TIME = T

        /** The item stored under key, or null for an unknown key. */
        @JvmStatic
        fun fromKey(key: String): StatusBarItem? = entries.firstOrNull { it.key == key }
    }
}
