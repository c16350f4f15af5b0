package style

/**
 * The ticker styles: lines rotating in from one side (ROTATING_*), the app name alone
 * (APP_NAME), lines fading in and out (FADING), the animated H-text (H_TEXT) and one line
 * scrolled sideways (SCROLL_HORIZONTAL).
 */
enum class DisplayMode {
    ROTATING_UP,
    ROTATING_DOWN,
    ROTATING_LEFT,
    ROTATING_RIGHT,
    APP_NAME,
    FADING,
    H_TEXT,
    SCROLL_HORIZONTAL,
}
