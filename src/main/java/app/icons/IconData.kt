/*
 * Pairs one status bar notification with the icon view showing it and a visibility flag.
 */
package app.icons

import android.service.notification.StatusBarNotification
import com.evrelix.statusbar.service.ui.statusbar.widgets.icons.StatusBarIcon

data class IconData(
        var sbn: StatusBarNotification,
        val iconView: StatusBarIcon,
        var isVisible: Boolean
)
