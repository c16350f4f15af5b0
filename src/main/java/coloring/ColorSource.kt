package coloring

import android.accessibilityservice.AccessibilityService

/**
 * Where the overlay status bar takes its colours from: [mode] 0 the custom colours, 1 the current
 * app's dark primary colour, 2 the notifying app's dark primary colour, 3 the current app's primary
 * colour, 4 the notifying app's primary colour. [service] is the overlay's accessibility service.
 */
class ColorSource<S : AccessibilityService>(
    @JvmField val context: S,
    @JvmField val service: S,
    @JvmField val mode: Enum<*>,
    @JvmField val customBackground: Int,
    @JvmField val customForeground: Int,
)
