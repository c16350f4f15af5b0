/*
 * Bundles one row's app icon (null hides it), name, two colors, global flag and editable config
 * entity.
 */
package app.coloring

import android.graphics.drawable.Drawable
import app.data.StatusBarAppConfigEntity

data class AppColorData(
    val appIcon: Drawable?,
    val appName: CharSequence,
    @JvmField val appColor: Int,
    @JvmField val appColorBrighter: Int,
    @JvmField val isGlobal: Boolean,
    @JvmField val appConfigEntity: StatusBarAppConfigEntity
)
