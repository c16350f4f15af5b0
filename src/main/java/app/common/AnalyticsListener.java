package app.common;

import java.util.Set;

/**
 * The brightness settings AppLogger carries: the keys it was built with, the maximum brightness
 * level, and whether the level is gamma-corrected and whether the brightness mode is automatic.
 */
public interface AnalyticsListener {
    Set getKeys();

    int getMaxBrightness();

    boolean isGammaCorrected();

    boolean isAutomatic();
}
