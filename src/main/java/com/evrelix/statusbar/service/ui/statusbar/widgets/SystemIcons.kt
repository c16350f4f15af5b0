/*
 * Shows the system status icons, such as battery, battery text, charging bolt, rotation and
 * network, as one IconListLayout row, with each view keyed by its TileType in iconMap.
 * setStatusBarIcons builds the row and must run first, because the update methods return without
 * effect for tiles it didn't create. style is lateinit, so setStyle has to be called before
 * setStatusBarIcons or any battery, rotation or network update, since all of them read it.
 * Battery, rotation and network events switch tiles on or off through setIconEnabled, which keeps
 * visibility and IconState together and lays the row out again.
 */
package com.evrelix.statusbar.service.ui.statusbar.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import app.audio2.BatteryData
import app.audio2.BatteryListener
import app.audio2.OrientationListener
import app.audio2.OrientationMode
import app.audio2.SimChangedEvent
import app.collections.IconMap
import app.icons.IconData2
import app.icons.IconListLayout
import app.icons.IconSource
import app.icons.IconState
import app.icons.TileType
import app.rom.RomType
import app.rom.RomType.ANDROID_10 as AOSP
import app.rom.RomType.IOS as HOS
import app.rom.RomType.ONE_UI
import app.rom.RomType.PIXEL
import app.rom.RomType.ANDROID_16 as UI_16
import app.statusbar2.StatusBarCallback
import app.style3.AppearanceListener
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.f5_2
import com.google.android.gms.internal.measurement.k4_2
import com.evrelix.statusbar.R
import com.evrelix.statusbar.service.ui.statusbar.widgets.icons.StatusBarIcon
import com.evrelix.statusbar.service.ui.statusbar.widgets.icons.StatusBarIconNetwork
import com.evrelix.statusbar.service.ui.statusbar.widgets.icons.StatusBarIconText
import com.evrelix.statusbar.service.ui.statusbar.widgets.icons.StatusBarIconWithText

class SystemIcons(context: Context, set: AttributeSet?) : IconListLayout(context, set),
    BatteryListener, OrientationListener, StatusBarCallback {

    override fun onBatteryChanged(data: BatteryData) {
        // With levelPct 57, the HOS style writes 57 inside the battery icon, while other styles
        // write 57% into the separate BATTERY_TEXT tile.
        val batteryPct = data.levelPct
        val roms = style

        when (style) {
            HOS -> {
                // This style shows the level inside the battery icon
                val batteryIcon = a4_2.m(roms, data)

                val itemData = iconMap[TileType.BATTERY]
                if (itemData != null) {
                    // The cast relies on setStatusBarIcons having inflated the with-text layout
                    // for BATTERY under HOS; that layout is picked from the style in effect at
                    // that time, and setStyle alone doesn't re-inflate it.
                    val textItem = itemData.iconInterface as StatusBarIconWithText
                    textItem.setIcon(batteryIcon)
                    textItem.setText(batteryPct.toString())
                    setIconEnabled(true, itemData)
                }
            }
            else -> {
                updateIcon(TileType.BATTERY, a4_2.m(roms, data), true)

                val itemData = iconMap[TileType.BATTERY_TEXT]
                if (itemData != null) {
                    val textItem = itemData.iconInterface as StatusBarIconText
                    textItem.setText("$batteryPct%")
                    setIconEnabled(true, itemData)
                }
            }
        }

        // The bolt drawable follows the style, and the bolt tile is enabled only while
        // data.isCharging is true, so it disappears when charging stops.
        val boltDrawable = when (style) {
            UI_16 -> R.drawable.android_16_bolt
            PIXEL -> R.drawable.pixel_bolt
            else -> R.drawable.aosp_bolt
        }

        updateIcon(TileType.BATTERY_BOLT, boltDrawable, data.isCharging)
    }

    /**
     * Read by the build, sizing, font and update methods; as it is lateinit, any read before
     * setStyle throws UninitializedPropertyAccessException.
     */
    lateinit var style: RomType
        private set

    override fun onRotationChanged(mode: OrientationMode) {
        // The rotation tile is shown for every mode except AUTO_ROTATE.
        updateIcon(
            TileType.ROTATION,
            a4_2.s(style, mode),
            mode != OrientationMode.AUTO_ROTATE
        )
    }

    override fun onIconsChanged() {}

    override fun resizeIcons() {
        updateIconSizes()
    }

    override fun hideIcon(index: Int) {
        // index is a position in iconMap.orderedKeys, counting every tile including disabled ones.
        // A DISABLED tile stays GONE, while an enabled one becomes INVISIBLE, keeping its space,
        // and is marked ENABLED_ELLIPSIS.
        val itemData = iconMap[iconMap.orderedKeys[index]] ?: return
        if (itemData.state == IconState.DISABLED) return
        itemData.iconView.visibility = View.INVISIBLE
        itemData.state = IconState.ENABLED_ELLIPSIS
    }

    override fun showIcon(index: Int) {
        // Restores only tiles that aren't DISABLED, so the ellipsis logic can't bring back a tile
        // that an update switched off.
        val itemData = iconMap[iconMap.orderedKeys[index]] ?: return
        if (itemData.state == IconState.DISABLED) return
        itemData.state = IconState.ENABLED
        itemData.iconView.visibility = View.VISIBLE
    }

    override fun hideEllipsisIcon(index: Int) {
        // Sets GONE whatever the state is and leaves state untouched, so a later setIconEnabled or
        // showIcon can show the tile again.
        val itemData = iconMap[iconMap.orderedKeys[index]] ?: return
        itemData.iconView.visibility = View.GONE
    }

    override fun getOrderedViews(): List<View> {
        // Returns every tile's view, disabled ones included.
        return iconMap.values.map { it.iconView }
    }

    override var defaultIconSize = context.resources.getDimension(R.dimen.status_bar_icon_size).toInt()
    override var showEllipsis: Boolean = true
    override var iconListType: IconSource = IconSource.SYSTEM

    /**
     * Keeps visibility and IconState in step: enabled means VISIBLE and ENABLED, disabled means
     * GONE and DISABLED. Each call lays out the whole row again, so one onBatteryChanged can
     * trigger up to three layouts.
     */
    fun setIconEnabled (enabled: Boolean, iconData: IconData2) {
        iconData.iconView.visibility = if (enabled) View.VISIBLE else View.GONE
        iconData.state = if (enabled) IconState.ENABLED else IconState.DISABLED
        layoutIcons()
    }

    fun updateIcon (iconID: TileType, icon: Int, enabled: Boolean) {
        // Does nothing for a tile that setStatusBarIcons didn't create; the cast expects the plain
        // StatusBarIcon layout, which BATTERY doesn't use under HOS.
        val data = iconMap[iconID] ?: return
        (data.iconInterface as StatusBarIcon).setIcon(icon)
        setIconEnabled(enabled, data)
    }

    fun updateIconSizes() {
        defaultIconSize = context.resources.getDimension(R.dimen.status_bar_icon_size).toInt()
        for ((tileID, data) in iconMap) {
            // Each tile's width comes from k4_2.r with the style and the default size; only views
            // without text get an explicit height, and text tiles get a text size instead.
            val iconSize = k4_2.r(style, tileID, defaultIconSize)
            val statusBarIconInterface = data.iconInterface
            val renderedIcon = data.iconView
            statusBarIconInterface.setWidth(iconSize)
            if (renderedIcon is StatusBarIconText) {
                renderedIcon.setTextSize(context.resources.getDimension(R.dimen.status_bar_text_size))

                // Under PIXEL the text tile gets a vertical offset of f5_2.g(context, 2); every
                // other style resets it to 0.
                val linePadding = when (style) {
                    PIXEL -> f5_2.g(context, 2)
                    else -> 0
                }
                renderedIcon.setVerticalOffset(linePadding)
            } else if (renderedIcon is StatusBarIconWithText) {
                renderedIcon.setTextSize(context.resources.getDimension(R.dimen.status_bar_icon_with_text_size))
            } else {
                data.iconInterface.setHeight(defaultIconSize)
            }
        }
    }

    fun updateTypeface () {
        // Styles without a listed font pass null, and only StatusBarIconText tiles receive the
        // typeface.
        val typeface = when (style) {
            HOS -> ResourcesCompat.getFont(context, R.font.sf_pro_text_regular)
            AOSP -> ResourcesCompat.getFont(context, R.font.roboto_regular)
            PIXEL -> ResourcesCompat.getFont(context, R.font.pixel)
            ONE_UI -> ResourcesCompat.getFont(context, R.font.samsung_one_ui_500)
            else -> null
        }

        for (data in iconMap.values) {
            val iconInterface = data.iconInterface
            if (iconInterface is StatusBarIconText) {
                iconInterface.setTypeface(typeface)
            }
        }
    }

    fun setAccentColor (accent: Int) {
        // Stored in iconAccentColor and pushed to every current tile through its
        // AppearanceListener.
        iconAccentColor = accent
        for (data in iconMap.values) {
            data.iconInterface.setAccentColor(accent)
        }
    }

    fun setStatusBarIcons (iconIDs: List<TileType>) {
        // Rebuilds the row from nothing: the previous views and map entries are dropped before the
        // requested tiles are inflated in list order.
        removeAllViews()

        iconMap.clear()

        val inflater = LayoutInflater.from(context)

        for (tileID in iconIDs) {
            // The layout depends on tile and style. Under HOS, continue skips BATTERY_TEXT
            // entirely, so no view or map entry exists for it, and onBatteryChanged writes the
            // level into the BATTERY view instead.
            val view: View = when (tileID) {
                TileType.BATTERY_TEXT -> {
                    when (style) {
                        // The level is drawn inside the battery icon instead
                        HOS -> continue
                        else -> {
                            inflater.inflate(R.layout.status_bar_icon_text, null)
                        }
                    }
                }
                TileType.BATTERY -> {
                    when (style) {
                        HOS -> {
                            inflater.inflate(R.layout.status_bar_icon_with_text, null)
                        }
                        else -> {
                            inflater.inflate(R.layout.status_bar_icon, null)
                        }
                    }
                }
                TileType.NETWORK -> {
                    inflater.inflate(R.layout.status_bar_icon_network, null)
                }
                else -> {
                    inflater.inflate(R.layout.status_bar_icon, null)
                }
            }
            addView(view)
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            params.gravity = gravity
            view.layoutParams = params
            // Every inflated layout must implement AppearanceListener, or this cast throws. If a
            // TileType repeats in iconIDs, both views are added but iconMap keeps only the later
            // one.
            iconMap[tileID] = IconData2(
                view,
                view as AppearanceListener
            )
        }
        // Sizes and fonts depend on style and tile type, so they are applied after all views
        // exist, and the row is then laid out once.
        updateIconSizes()
        updateTypeface()
        layoutIcons()
    }

    /**
     * Shows the mobile network icon with one slot per SIM (at most two): the signal drawable of
     * the style, the network type label (empty hides it) and the roaming mark. With no SIM the
     * icon is hidden.
     */
    fun updateNetworkIcon(sims: List<SimChangedEvent>, networkTypes: List<String>) {
        val data = iconMap[TileType.NETWORK] ?: return
        val network = data.iconView as StatusBarIconNetwork
        // Only two slots exist, so SIMs past the second are ignored; slot i shows sims[i] and
        // networkTypes[i].
        val slots = listOf(
            Triple(network.sim0Container, network.sim0Icon, network.networkTypeSim0TextView) to network.roamingSim0TextView,
            Triple(network.sim1Container, network.sim1Icon, network.networkTypeSim1TextView) to network.roamingSim1TextView
        )
        slots.forEachIndexed { index, (views, roaming) ->
            val (container, icon, type) = views
            val sim = sims.getOrNull(index)
            // A slot with no SIM at its index is hidden and keeps whatever icon and text it showed
            // before.
            container.visibility = if (sim != null) View.VISIBLE else View.GONE
            if (sim != null) {
                icon.setImageResource(a4_2.r(style, sim))
                val label = networkTypes.getOrNull(index).orEmpty()
                type.text = label
                type.visibility = if (label.isEmpty()) View.GONE else View.VISIBLE
                // Roaming shows only when serviceState is non-null and reports roaming as true.
                roaming.visibility = if (sim.serviceState?.roaming == true) View.VISIBLE else View.GONE
            }
        }
        // The whole network tile is disabled when the list is empty, even though both slots were
        // already hidden above.
        setIconEnabled(sims.isNotEmpty(), data)
    }

    /**
     * Refreshes fonts and sizes for the existing tiles without re-inflating them, so the battery
     * layouts chosen in setStatusBarIcons stay until it runs again.
     */
    fun setStyle (style: RomType) {
        this.style = style
        updateTypeface()
        updateIconSizes()
    }

    /**
     * Keyed by TileType; hideIcon, showIcon and hideEllipsisIcon address entries by their position
     * in its orderedKeys.
     */
    val iconMap = IconMap<TileType, IconData2>()

    companion object {
        const val BASE_INDEX = 0
    }

    init {
        // The spacing between icons is read from resources once, at construction.
        iconSpacing = context.resources.getDimension(R.dimen.status_bar_icon_spacing).toInt()
    }
}
