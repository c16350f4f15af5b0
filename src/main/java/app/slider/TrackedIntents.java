package app.slider;

import android.content.Intent;

/**
 * Activities to relaunch once the accessibility service connects (SliderUtils.defaultState):
 * set by the permission flow just before it sends the user to the system settings, read by
 * MyAccessibilityService.onServiceConnected, which launches them only if shouldLaunch is set and
 * requestedAt is less than 20 s ago.
 */
public final class TrackedIntents {
    public final boolean shouldLaunch;
    public final long requestedAt;
    public final Intent[] intents;

    public TrackedIntents(boolean shouldLaunch, long requestedAt, Intent[] intents) {
        this.shouldLaunch = shouldLaunch;
        this.requestedAt = requestedAt;
        this.intents = intents != null ? intents : new Intent[0];
    }
}
