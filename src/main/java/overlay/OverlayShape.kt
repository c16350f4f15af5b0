package overlay

/**
 * Where the premium lock of an overlay is drawn: a corner badge on a card or frame (CORNER, or
 * CORNER_LARGE_FILL for the larger style cards), or the widget slot of a preference row.
 */
enum class OverlayShape {
    CORNER,
    CORNER_LARGE_FILL,
    PREFERENCE_WIDGET
}
