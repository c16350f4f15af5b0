/*
 * Mutable value holder for screen size, orientation, density, font scale and an optional locale.
 */
package app.statusbar2

import java.util.Locale

data class DeviceConfig(
    var screenWidthPx: Int,
    var screenWidthDp: Int,
    var screenHeightDp: Int,
    var orientation: Int,
    var densityDpi: Int,
    var fontScale: Float,
    var locale: Locale?
)
