package layout

/** The three child containers of the overlay's StatusBarContainer. */
enum class ContainerType {
    TICKER,
    STATUS_BAR,
    BATTERY_BAR
}
