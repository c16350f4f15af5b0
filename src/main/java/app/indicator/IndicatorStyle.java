package app.indicator;

/**
 * Shape of an indicator bubble. CIRCLE is the plain round bubble of the action-icon indicator; the
 * others are the styles a user can pick for the main (value) indicator.
 */
public enum IndicatorStyle {
    CHEVRON,
    DOT_ROUND,
    ARC,
    ARC_SHADOW,
    DOT_CYLINDER,
    LINE_CURVED,
    H_CURVED,
    ICON_HEART,
    ICON_HAND,
    ICON_TRIANGLE,
    ICON_TRIANGLE_ROUNDED,
    CIRCLE
}
