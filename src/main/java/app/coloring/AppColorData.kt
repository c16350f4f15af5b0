package app.coloring

import android.graphics.drawable.Drawable
import app.data.StatusBarAppConfigEntity

/**
 * isGlobal marks the global row; bind hides its use-global switch.
 */
data class AppColorData(
    val appIcon: Drawable?,
    val appName: CharSequence,
    val appColor: Int,
    val appColorBrighter: Int,
    val isGlobal: Boolean,
    val appConfigEntity: StatusBarAppConfigEntity
)
