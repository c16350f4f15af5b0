package app.statusbar.sheet

/** Target of StatusBarOverlay.animateTo: slid in at y = 0, or slid up by its own height. */
enum class Visibility {
    VISIBLE,
    GONE
}
