package app.host

/**
 * Something that can place views in the overlay window; manager is the app.overlay.OverlayManager
 * that does it, or null when there is no overlay.
 */
interface OverlayHost {
    val manager: Any?
}
