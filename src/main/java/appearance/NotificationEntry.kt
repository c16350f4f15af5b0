package appearance

import android.graphics.drawable.Drawable
import android.service.notification.StatusBarNotification

/**
 * One ticker line to show: the posting package, its icon, the text (bold title and
 * description), the app's label (empty when unknown) and the notification it came from.
 */
data class NotificationEntry(
    val packageName: String,
    val icon: Drawable,
    val text: CharSequence,
    val appName: String,
    val sbn: StatusBarNotification,
)
