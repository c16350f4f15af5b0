/*
 * Holds a composite runner's settings in final fields, each set once by the constructor: an on/off
 * flag, a limit, and three signal factories.
 */
package app.config;

import app.signal.Signal;

/** Settings of a composite runner: its three signals and its limits. */
public final class Config {
    public final boolean enabled;
    /**
     * No range check is made here, so any int is kept as given.
     */
    public final int limit;
    public final Signal.Factory primary;
    public final Signal.Factory secondary;
    public final Signal.Factory tertiary;

    public Config(boolean enabled, int limit, Signal.Factory primary, Signal.Factory secondary, Signal.Factory tertiary) {
        this.enabled = enabled;
        this.limit = limit;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
