package action

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable

/**
 * The app a gesture opens: the app picker keeps its package name under "<gesture key>_app" in the
 * default preferences.
 */
object ActionResolver {

    /** An installed app: its package name, its label and its icon. */
    class AppInfo(@JvmField val packageName: String, @JvmField val label: String, @JvmField val icon: Drawable)

    /** The app picked for the gesture preference [key]; null when none is picked or it is gone. */
    @JvmStatic
    fun resolve(context: Context?, key: String?): AppInfo? {
        if (context == null || key == null) return null
        val packageName = context.getSharedPreferences(t1.w_2.a(context), 0)
            .getString(key + "_app", null) ?: return null
        val packageManager = context.packageManager
        return try {
            val info = packageManager.getApplicationInfo(packageName, 0)
            AppInfo(packageName, packageManager.getApplicationLabel(info).toString(), packageManager.getApplicationIcon(info))
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
