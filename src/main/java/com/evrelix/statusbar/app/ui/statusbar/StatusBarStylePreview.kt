/*
 * Shows a fixed mock-up of a status bar whose look follows a chosen RomType and an accent color.
 * onFinishInflate looks up fifteen child views by id and bundles them into binding, and
 * setAccentColor and setStyle then read those views, so neither may run before inflation has
 * filled binding. setStyle sizes and spaces each icon in the system_icons row, picks the clock and
 * battery fonts, switches between a combined and a split battery display, and sets each icon's
 * drawable from fixed sample inputs. Each style test in setStyle assigns a value in every outcome,
 * so calling it again with another style replaces the previous look rather than layering on it.
 * setAccentColor changes only text colors and image tints, which setStyle never sets.
 */
package com.evrelix.statusbar.app.ui.statusbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.f5_2
import com.google.android.gms.internal.measurement.k4_2
import com.evrelix.statusbar.R
import databinding.StatusBarPreviewBinding
import errors.ErrorReporter
import app.audio2.BatteryData
import app.audio2.BluetoothChangedEvent
import app.audio2.ConnectionState
import app.audio2.OrientationMode
import app.audio2.SimChangedEvent
import app.audio2.SoundChangedEvent
import app.audio2.WifiChangedData
import app.fonts.FontLoader
import app.icons.TileType
import j0.b_2
import app.rom.RomType
import androidx.viewbinding.ViewBindings as ViewLookup

class StatusBarStylePreview : ConstraintLayout {

    /**
     * Assigned only in onFinishInflate, after every lookup has succeeded; reading it before then,
     * or after a failed lookup, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: StatusBarPreviewBinding

    /**
     * The two-argument (Context, AttributeSet) constructor is the one the layout inflater calls
     * when this view is declared in XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Look up each child view, remembering the id being looked up in case it is missing
        var missingId = R.id.alarm
        // Each return@run leaves the block at the first missing view, so missingId still holds
        // that view's id when control reaches the report below. A view that exists but has a
        // different type throws ClassCastException from its cast instead of being reported.
        run {
            val alarm = ViewLookup.findChildViewById(this, R.id.alarm) as AppCompatImageView? ?: return@run
            missingId = R.id.battery
            val battery = ViewLookup.findChildViewById(this, R.id.battery) as AppCompatImageView? ?: return@run
            missingId = R.id.battery_combined
            val batteryCombined =
                ViewLookup.findChildViewById(this, R.id.battery_combined) as FrameLayout? ?: return@run
            missingId = R.id.battery_icon_combined
            val batteryIconCombined =
                ViewLookup.findChildViewById(this, R.id.battery_icon_combined) as AppCompatImageView? ?: return@run
            missingId = R.id.battery_text
            val batteryText =
                ViewLookup.findChildViewById(this, R.id.battery_text) as AppCompatTextView? ?: return@run
            missingId = R.id.battery_text_combined
            val batteryTextCombined =
                ViewLookup.findChildViewById(this, R.id.battery_text_combined) as AppCompatTextView? ?: return@run
            missingId = R.id.bluetooth
            val bluetooth = ViewLookup.findChildViewById(this, R.id.bluetooth) as AppCompatImageView? ?: return@run
            missingId = R.id.location
            val location = ViewLookup.findChildViewById(this, R.id.location) as AppCompatImageView? ?: return@run
            missingId = R.id.network
            val network = ViewLookup.findChildViewById(this, R.id.network) as AppCompatImageView? ?: return@run
            missingId = R.id.nfc
            val nfc = ViewLookup.findChildViewById(this, R.id.nfc) as AppCompatImageView? ?: return@run
            missingId = R.id.rotate
            val rotate = ViewLookup.findChildViewById(this, R.id.rotate) as AppCompatImageView? ?: return@run
            missingId = R.id.sound
            val sound = ViewLookup.findChildViewById(this, R.id.sound) as AppCompatImageView? ?: return@run
            missingId = R.id.system_icons
            val systemIcons = ViewLookup.findChildViewById(this, R.id.system_icons) as LinearLayout? ?: return@run
            missingId = R.id.time
            val time = ViewLookup.findChildViewById(this, R.id.time) as TextView? ?: return@run
            missingId = R.id.wifi
            val wifi = ViewLookup.findChildViewById(this, R.id.wifi) as AppCompatImageView? ?: return@run
            binding = StatusBarPreviewBinding(
                alarm, battery, batteryCombined, batteryIconCombined, batteryText,
                batteryTextCombined, bluetooth, location, network, nfc, rotate,
                sound, systemIcons, time, wifi
            )
            // This return exits onFinishInflate itself, not just the run block, so the report
            // below runs only when a lookup failed.
            return
        }
        // On this path binding is left unset, so any later call to setAccentColor or setStyle
        // fails when it reads binding.
        ErrorReporter.report("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    /**
     * Set the accent color for the battery text, time and system icons.
     *
     * @param color The color that should be set
     */
    fun setAccentColor(color: Int) {
        binding.time.setTextColor(color)
        // Black when b_2.c(color) is above 0.4 and white otherwise; a value of exactly 0.4 gives
        // white.
        binding.batteryTextCombined.setTextColor(
            if (b_2.c(color) > 0.4) Color.BLACK else Color.WHITE
        )

        // Do system icons
        binding.systemIcons.children.forEach {
            // Only direct children are visited. Image views are tinted and text views are
            // recolored, while any other child type, such as a FrameLayout, is left unchanged.
            when (it) {
                is AppCompatImageView -> it.imageTintList = ColorStateList.valueOf(color)
                is AppCompatTextView -> it.setTextColor(color)
            }
        }
    }

    /**
     * Set the style of the status bar, adjusting the system icons, icon sizes and spacing and
     * the time and battery text.
     *
     * @param style The desired style that the preview should appear as
     */
    fun setStyle(style: RomType) {
        // The spacing stays a float here and is truncated separately for each icon, so a spacing
        // of 4.75 px becomes a 4 px left margin. The icon size is truncated once, up front.
        val iconSpacing = resources.getDimension(R.dimen.status_bar_icon_spacing)
        val iconSize = context.resources.getDimension(R.dimen.status_bar_icon_size).toInt()

        binding.systemIcons.children.forEach {
            // This stays 0 only for battery_text, and the width step below skips that view because
            // it is a TextView.
            var desiredWidth = 0

            // Every child of system_icons must carry one of the ids below. Any other id aborts the
            // whole call with an exception, and children handled before it keep their new sizes.
            when (it.id) {

                R.id.rotate -> {
                    // The width comes from k4_2.r for this style, tile and iconSize; each icon id
                    // below repeats the same call with its own tile.
                    val resolvedWidth: Int = k4_2.r(
                        style,
                        TileType.ROTATION,
                        iconSize
                    )
                    desiredWidth = resolvedWidth
                }
                R.id.location -> {
                    val resolvedWidth: Int = k4_2.r(
                        style,
                        TileType.LOCATION,
                        iconSize
                    )
                    desiredWidth = resolvedWidth
                }
                R.id.sound -> {
                    val resolvedWidth: Int = k4_2.r(
                        style,
                        TileType.SOUND,
                        iconSize
                    )
                    desiredWidth = resolvedWidth
                }
                R.id.nfc -> {
                    val resolvedWidth: Int = k4_2.r(
                        style,
                        TileType.NFC,
                        iconSize
                    )
                    desiredWidth = resolvedWidth
                }
                R.id.alarm -> {
                    val resolvedWidth: Int = k4_2.r(
                        style,
                        TileType.ALARM,
                        iconSize
                    )
                    desiredWidth = resolvedWidth
                }
                R.id.bluetooth -> {
                    val resolvedWidth: Int = k4_2.r(
                        style,
                        TileType.BLUETOOTH,
                        iconSize
                    )
                    desiredWidth = resolvedWidth
                }
                // Both battery_combined and battery use the BATTERY tile, so the combined slot and
                // the split slot get the same width.
                R.id.battery_combined -> {
                    val resolvedWidth: Int = k4_2.r(
                        style,
                        TileType.BATTERY,
                        iconSize
                    )
                    desiredWidth = resolvedWidth
                }
                R.id.battery_text -> {
                    // Don't set the width
                }
                R.id.battery -> {
                    val resolvedWidth: Int = k4_2.r(
                        style,
                        TileType.BATTERY,
                        iconSize
                    )
                    desiredWidth = resolvedWidth
                }
                R.id.wifi -> {
                    val resolvedWidth: Int = k4_2.r(
                        style,
                        TileType.WIFI,
                        iconSize
                    )
                    desiredWidth = resolvedWidth
                }
                R.id.network -> {
                    val resolvedWidth: Int = k4_2.r(
                        style,
                        TileType.NETWORK,
                        iconSize
                    )
                    desiredWidth = resolvedWidth
                }

                else -> throw Exception("System icons ot setup correctly")
            }

            // Children of a LinearLayout carry LinearLayout.LayoutParams, which extends
            // MarginLayoutParams, so the cast holds. Every child, including the text view, gets
            // the same left margin.
            if (it !is TextView) it.layoutParams.width = desiredWidth
            (it.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = iconSpacing.toInt()
        }

        // Because this when has an else branch, ANDROID_10 and any other unlisted RomType fall
        // back to the default font here. The drawable whens further down have no else, so they do
        // not compile unless every RomType is listed.
        val statusBarStyleTypeface = when (style) {
            RomType.IOS -> FontLoader.getFont(context, R.font.sf_pro_text_regular)
            RomType.MIUI -> FontLoader.getFont(context, R.font.roboto_regular)
            RomType.ANDROID_PIE -> null // Default font
            RomType.ONE_UI -> FontLoader.getFont(context, R.font.samsung_one_ui_500)
            RomType.OUTLINED -> null // Default font
            RomType.ANDROID_16 -> null // Default font
            RomType.PIXEL -> FontLoader.getFont(context, R.font.pixel)
            else -> null // Default font
        }

        binding.time.typeface = statusBarStyleTypeface
        // Both branches set all three visibilities, so switching to or from IOS fully swaps which
        // battery display is shown.
        if (style == RomType.IOS) {
            binding.batteryCombined.visibility = VISIBLE
            binding.battery.visibility = GONE
            binding.batteryText.visibility = GONE
            // Only the image is set for the combined slot; the text and font of
            // batteryTextCombined are not changed here.
            binding.batteryIconCombined.setImageResource(
                a4_2.m(style, BatteryData(70, false, false))
            )
        } else {
            binding.batteryCombined.visibility = GONE
            binding.battery.visibility = VISIBLE
            binding.batteryText.visibility = VISIBLE
            // The split battery text takes the style font only outside IOS, which is the only case
            // where that text is visible.
            binding.batteryText.typeface = statusBarStyleTypeface
            binding.battery.setImageResource(
                a4_2.m(style, BatteryData(70, false, false))
            )
        }

        // Set system icons
        binding.network.setImageResource(
            a4_2.r(style, SimChangedEvent(0, null, 234))
        )
        // Each drawable is picked from a sample state built inline, so the preview shows the same
        // icons whatever the device's real connections are.
        binding.wifi.setImageResource(
            a4_2.y(
                style,
                WifiChangedData(ConnectionState.CONNECTED, 3, null, true)
            )
        )
        binding.bluetooth.setImageResource(
            a4_2.n(style, BluetoothChangedEvent(true, 12))
        )

        // There is no else branch, so Kotlin requires this when to list every RomType. Adding a
        // new RomType value means adding an NFC drawable here before the code compiles.
        binding.nfc.setImageResource(
            when (style) {
                RomType.ANDROID_10 -> R.drawable.aosp_nfc
                RomType.IOS -> R.drawable.ios_nfc
                RomType.MIUI -> R.drawable.miui_nfc
                RomType.ANDROID_PIE -> R.drawable.pie_nfc
                RomType.ONE_UI -> R.drawable.oneui_nfc
                RomType.OUTLINED -> R.drawable.mnml_nfc
                RomType.ANDROID_16 -> R.drawable.android_16_nfc
                RomType.PIXEL -> R.drawable.pixel_nfc
            }
        )

        binding.location.setImageResource(
            when (style) {
                RomType.ANDROID_10 -> R.drawable.aosp_location
                RomType.IOS -> R.drawable.ios_location
                RomType.MIUI -> R.drawable.miui_location
                RomType.ANDROID_PIE -> R.drawable.pie_location
                RomType.ONE_UI -> R.drawable.oneui_location
                RomType.OUTLINED -> R.drawable.mnml_location
                RomType.ANDROID_16 -> R.drawable.android_16_location_on
                RomType.PIXEL -> R.drawable.pixel_location_on
            }
        )

        binding.rotate.setImageResource(
            a4_2.s(style, OrientationMode.PORTRAIT)
        )

        binding.sound.setImageResource(
            a4_2.t(style, SoundChangedEvent(2))
        )

        // This is the same exhaustive mapping as for nfc and location, so a new RomType also needs
        // an alarm drawable here.
        binding.alarm.setImageResource(
            when (style) {
                RomType.ANDROID_10 -> R.drawable.aosp_alarm
                RomType.IOS -> R.drawable.ios_alarm
                RomType.MIUI -> R.drawable.miui_alarm
                RomType.ANDROID_PIE -> R.drawable.pie_alarm
                RomType.ONE_UI -> R.drawable.oneui_alarm
                RomType.OUTLINED -> R.drawable.mnml_alarm
                RomType.ANDROID_16 -> R.drawable.android_16_alarm
                RomType.PIXEL -> R.drawable.pixel_alarm
            }
        )

        // Set the top margins for MIUI
        (binding.time.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            if (style == RomType.MIUI) f5_2.g(context, 2)
            else 0
        (binding.batteryText.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            if (style == RomType.MIUI) f5_2.g(context, 2)
            else 0
    }

}
