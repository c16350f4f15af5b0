package app.notch

/** Where a display cutout sits relative to the status bar. */
enum class NotchPosition {
    NOT_IN_STATUS_BAR,
    STATUS_BAR_LEFT,
    STATUS_BAR_CENTER,
    STATUS_BAR_RIGHT
}
