package preview;

/**
 * The settings screen PreviewActivity hosts, passed as its "extra_style" extra.
 */
public enum PreviewType {
    STATUS_BAR,
    BATTERY_BAR,
    TICKER,
    INDICATOR
}
