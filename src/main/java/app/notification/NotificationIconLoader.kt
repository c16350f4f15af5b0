package app.notification

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.service.notification.StatusBarNotification
import android.util.Log
import app.rom.RomType

/**
 * Loads the status bar icon of a notification: its small icon, resolved in the posting app's
 * resources, or the app's launcher icon when it has none. Every style shows the same icon.
 */
object NotificationIconLoader {
    @JvmStatic
    fun load(context: Context, sbn: StatusBarNotification, style: RomType): Drawable? {
        val packageContext = try {
            context.createPackageContext(sbn.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            context
        }
        sbn.notification.smallIcon?.loadDrawable(packageContext)?.let { return it }
        return try {
            context.packageManager.getApplicationIcon(sbn.packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("SuperStatusBar", "no icon for ${sbn.packageName} (${style.name})", e)
            null
        }
    }
}
