package app.common;

import java.util.Set;

/** The brightness settings and key set that AppLogger holds, read through this view. */
public interface AnalyticsListener {
    Set getKeys();

    int getMaxBrightness();

    boolean isGammaCorrected();

    boolean isAutomatic();
}
