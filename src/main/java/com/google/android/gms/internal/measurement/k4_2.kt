package com.google.android.gms.internal.measurement

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.indicator.IndicatorDimensions
import app.indicator.IndicatorStyle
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

    /** The status bar styles offered in the settings, each with its preference value and title. */
    @JvmStatic
    fun w(context: Context): ArrayList<StyleData> = RomType.entries.mapTo(ArrayList()) { style ->
        StyleData(styleKey(style), context.getString(when (style) {
            RomType.ANDROID_10 -> R.string.status_bar_style_aosp
            RomType.IOS -> R.string.status_bar_style_ios
            RomType.MIUI -> R.string.status_bar_style_miui
            RomType.ANDROID_PIE -> R.string.status_bar_style_pie
            RomType.ONE_UI -> R.string.status_bar_style_one_ui
            RomType.OUTLINED -> R.string.status_bar_style_outlines
            RomType.ANDROID_16 -> R.string.status_bar_style_android_16
            RomType.PIXEL -> R.string.status_bar_style_pixel
        }))
    }

    /**
     * The indicator styles a user can pick (all but the plain CIRCLE of the action indicator): the
     * preference value is the lower-case name (default_indicator_style is "chevron").
     */
    @JvmStatic
    fun u(context: Context): ArrayList<StyleData> {
        val titles = context.resources.getStringArray(R.array.indicator_style_titles)
        return IndicatorStyle.entries.filter { it != IndicatorStyle.CIRCLE }
            .mapIndexedTo(ArrayList()) { index, style -> StyleData(style.name.lowercase(), titles[index]) }
    }

    /** The indicator style stored under key; an unknown key gives the chevron. */
    @JvmStatic
    fun d(context: Context, key: String?): IndicatorStyle =
        IndicatorStyle.entries.firstOrNull { it.name.lowercase() == key } ?: IndicatorStyle.CHEVRON

    /**
     * Window size of an indicator of style and the top padding that puts its icon and text inside
     * the drawn shape: the tall shapes (chevron, arcs, curved handles, icons) leave room above the
     * content, the round ones are a square.
     */
    @JvmStatic
    fun s(style: IndicatorStyle, context: Context): IndicatorDimensions {
        val (width, height, top) = when (style) {
            IndicatorStyle.CHEVRON -> Triple(64, 96, 24)
            IndicatorStyle.DOT_ROUND, IndicatorStyle.DOT_CYLINDER -> Triple(64, 96, 16)
            IndicatorStyle.ARC, IndicatorStyle.ARC_SHADOW -> Triple(72, 88, 20)
            IndicatorStyle.LINE_CURVED, IndicatorStyle.H_CURVED -> Triple(64, 104, 28)
            IndicatorStyle.ICON_HEART, IndicatorStyle.ICON_HAND,
            IndicatorStyle.ICON_TRIANGLE, IndicatorStyle.ICON_TRIANGLE_ROUNDED -> Triple(80, 80, 12)
            IndicatorStyle.CIRCLE -> Triple(56, 56, 0)
        }
        return IndicatorDimensions(f5_2.g(context, width), f5_2.g(context, height), f5_2.g(context, top))
    }

    /** Asks "Reset to defaults?" over activity and runs onReset when the user confirms. */
    @JvmStatic
    fun R(activity: Context, onReset: Runnable) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.action_reset)
            .setMessage(R.string.reset_confirm_message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onReset.run() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
