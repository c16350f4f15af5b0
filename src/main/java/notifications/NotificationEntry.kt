package notifications

import android.service.notification.StatusBarNotification

/**
 * What the notification service remembers of a notification it has seen, keyed by its key.
 */
data class NotificationEntry(val sbn: StatusBarNotification)
