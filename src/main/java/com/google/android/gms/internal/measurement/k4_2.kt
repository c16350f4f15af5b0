package com.google.android.gms.internal.measurement

import android.content.Context
import androidx.preference.PreferenceGroup
import app.icons.TileType
import app.rom.RomType
import app.text.TextBuilder
import com.evrelix.statusbar.R

/**
 * App helpers R8 merged under a library package: the status bar style (ROM look) chosen in the
 * settings, the width of each system icon in it, and a walk over a preference screen.
 */
object k4_2 {

    /** The preference value of a style: "key_status_bar_style_" + its name, e.g. ..._android_10. */
    @JvmStatic
    fun styleKey(style: RomType): String = "key_status_bar_style_" + style.name.lowercase()

    /** The style stored under key; an unknown key gives the Android 10 (AOSP) style. */
    @JvmStatic
    fun e(context: Context, key: String?): RomType =
        RomType.entries.firstOrNull { styleKey(it) == key } ?: RomType.ANDROID_10

    /** The status bar style chosen in the settings. */
    @JvmStatic
    fun v(context: Context): RomType = e(
        context,
        TextBuilder.getPreferences(context, 0).getString(
            context.getString(R.string.key_status_bar_style),
            context.getString(R.string.default_status_bar_style)
        )
    )

    /**
     * Width of a system icon in style: the iOS battery holds its level text and is twice as wide,
     * every other icon is square (defaultSize).
     */
    @JvmStatic
    fun r(style: RomType, tile: TileType, defaultSize: Int): Int =
        if (style == RomType.IOS && tile == TileType.BATTERY) defaultSize * 2 else defaultSize

    /** Runs action on every preference under group, nested groups included (depth first). */
    @JvmStatic
    fun o(group: PreferenceGroup, action: (Any?) -> Any?) {
        for (index in 0 until group.preferenceCount) {
            val preference = group.getPreference(index)
            action(preference)
            if (preference is PreferenceGroup) o(preference, action)
        }
    }
}
