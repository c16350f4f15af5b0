package statusbar.settings

import com.evrelix.statusbar.extensions.BoldSwitchPreference

/**
 * Posted a few seconds after a permission switch was granted (kind 0: Bluetooth connect, 1: read
 * phone state), once its check mark has been shown: the granted permission cannot be revoked from
 * the settings screen, so the row is turned off, as onCreatePreferences does for a permission
 * already granted. A null preference (not on screen) is skipped.
 */
class DelayedSwitchTask(private val preference: BoldSwitchPreference?, private val kind: Int) : Runnable {
    override fun run() {
        preference?.isEnabled = false
    }

    override fun toString(): String = "DelayedSwitchTask(kind=$kind)"
}
