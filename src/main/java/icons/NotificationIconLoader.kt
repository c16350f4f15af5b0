package icons

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.service.notification.StatusBarNotification
import app.rom.RomType

/**
 * Loads the status-bar icon of a posted notification.
 */
object NotificationIconLoader {

    /**
     * The notification's small icon, read from the posting app's resources (own resources when
     * that app cannot be opened), or null when it has none that loads. Every [style] uses the
     * same monochrome small icon; the icon row tints it with its accent colour. The drawable is
     * mutated, so tinting one icon never changes another that shares the resource.
     */
    @JvmStatic
    fun loadIcon(context: Context, sbn: StatusBarNotification, style: RomType?): Drawable? {
        val notification = sbn.notification ?: return null
        val appContext = try {
            context.createPackageContext(sbn.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            context
        }
        val drawable = try {
            notification.smallIcon?.loadDrawable(appContext)
                ?: if (notification.icon != 0) appContext.getDrawable(notification.icon) else null
        } catch (e: Exception) {
            // A resource the posting app no longer has, or a bitmap that cannot be read.
            null
        }
        return drawable?.mutate()
    }
}
