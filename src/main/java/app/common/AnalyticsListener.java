package app.common;

import java.util.Set;

/** What the brightness controls read: the keys, the maximum level and the two mode flags. */
public interface AnalyticsListener {
    Set getKeys();

    int getMaxBrightness();

    boolean isGammaCorrected();

    boolean isAutomatic();
}
