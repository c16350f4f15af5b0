package app.statusbar.sheet

import layout.ContainerType

/**
 * What an OverlayManager adds to or removes from the overlay; each type names the container of the
 * StatusBarContainer it goes into.
 */
enum class OverlayType(val container: ContainerType) {
    STATUS_BAR(ContainerType.STATUS_BAR),
    TICKER(ContainerType.TICKER),
    BATTERY_BAR(ContainerType.BATTERY_BAR)
}
