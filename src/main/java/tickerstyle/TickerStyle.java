package tickerstyle;

/**
 * How the ticker shows a notification's text: scrolling sideways, fading or rotating line by line,
 * animated per character (H-text), or the app's icon and name only (ICON).
 */
public enum TickerStyle {
    SCROLL_HORIZONTAL,
    FADING,
    ROTATING,
    H_TEXT,
    ICON
}
