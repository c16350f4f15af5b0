package coloring

import com.evrelix.statusbar.service.MyAccessibilityService

/**
 * Where the overlay status bar takes its colours from: [mode] 0 the custom colours, 1 the current
 * app's dark primary colour, 2 the notifying app's dark primary colour, 3 the current app's primary
 * colour, 4 the notifying app's primary colour.
 */
class ColorSource(
    @JvmField val context: MyAccessibilityService,
    @JvmField val service: MyAccessibilityService,
    @JvmField val mode: Enum<*>,
    @JvmField val customBackground: Int,
    @JvmField val customForeground: Int,
)
