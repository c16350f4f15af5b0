/*
 * Names the two features whose enabled state promptIfDisabled checks.
 */
package app.slider;

public enum FeatureToggle {
    TICKER,
    STATUS_BAR
}
