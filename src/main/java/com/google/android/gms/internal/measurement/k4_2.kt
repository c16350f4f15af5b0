package com.google.android.gms.internal.measurement

import android.content.Context
import android.view.LayoutInflater
import androidx.preference.PreferenceGroup
import app.icons.TileType
import app.rom.RomType
import app.style2.StyleData
import app.text.TextBuilder
import com.evrelix.statusbar.R
import com.evrelix.statusbar.service.ui.ticker.styles.TickerFading
import com.evrelix.statusbar.service.ui.ticker.styles.TickerRotating
import style.DisplayMode
import theme.ThemeColors
import tickeranim.TickerDirection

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

    /**
     * The ticker style stored under type: "key_ticker_type_" + its name, e.g.
     * key_ticker_type_scroll_horizontal; an unknown value gives the scrolling style.
     */
    @JvmStatic
    fun f(context: Context, type: String?): DisplayMode =
        DisplayMode.entries.firstOrNull { "key_ticker_type_" + it.name.lowercase() == type }
            ?: DisplayMode.SCROLL_HORIZONTAL

    /** The ticker styles offered in the settings, each with its preference value and title. */
    @JvmStatic
    fun x(context: Context): ArrayList<StyleData> = arrayListOf(
        StyleData("key_ticker_type_scroll_horizontal", context.getString(R.string.ticker_type_scroll_horizontal)),
        StyleData("key_ticker_type_rotating_up", context.getString(R.string.ticker_type_rotating_up)),
        StyleData("key_ticker_type_rotating_down", context.getString(R.string.ticker_type_rotating_down)),
        StyleData("key_ticker_type_rotating_left", context.getString(R.string.ticker_type_rotating_left)),
        StyleData("key_ticker_type_rotating_right", context.getString(R.string.ticker_type_rotating_right)),
        StyleData("key_ticker_type_fading", context.getString(R.string.ticker_type_fading)),
        StyleData("key_ticker_type_h_text", context.getString(R.string.ticker_type_h_text)),
        StyleData("key_ticker_type_app_name", context.getString(R.string.ticker_type_app_name)),
    )

    /**
     * A new view of the ticker style mode: the rotating styles slide their lines along their
     * direction, the app name and H-text styles fade them (no concrete animated H-text view is
     * in the tree), the scrolling style is inflated from its layout.
     */
    @JvmStatic
    fun B(mode: DisplayMode, context: Context): ThemeColors = when (mode) {
        DisplayMode.ROTATING_UP, DisplayMode.ROTATING_DOWN, DisplayMode.ROTATING_LEFT, DisplayMode.ROTATING_RIGHT ->
            TickerRotating(context, null).apply {
                direction = when (mode) {
                    DisplayMode.ROTATING_DOWN -> TickerDirection.DOWN
                    DisplayMode.ROTATING_LEFT -> TickerDirection.LEFT
                    DisplayMode.ROTATING_RIGHT -> TickerDirection.RIGHT
                    else -> TickerDirection.UP
                }
            }
        DisplayMode.APP_NAME, DisplayMode.FADING, DisplayMode.H_TEXT -> TickerFading(context, null)
        DisplayMode.SCROLL_HORIZONTAL ->
            LayoutInflater.from(context).inflate(R.layout.ticker_scroll_horizontal, null) as ThemeColors
    }
}
