/*
 * Static helpers that set options on ActivityOptions and BroadcastOptions, returning the same
 * options object for chaining, and that send a broadcast carrying an options bundle.
 */
package app.analytics.internal;

import android.app.ActivityOptions;
import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class BackgroundStartOptions {

    public static ActivityOptions allowBackgroundStart(ActivityOptions activityOptions) {
        return activityOptions.setPendingIntentBackgroundActivityStartMode(3);
    }

    public static void sendBroadcastWithOptions(Context context, Intent intent, Bundle bundle) {
        // A null permission means receivers need no permission to get this broadcast.
        context.sendBroadcast(intent, null, bundle);
    }

    public static BroadcastOptions withShareIdentity(BroadcastOptions broadcastOptions) {
        return broadcastOptions.setShareIdentityEnabled(true);
    }

    /**
     * Same setter as above, but given the named allowed mode rather than a literal.
     */
    public static ActivityOptions grantBackgroundStart(ActivityOptions activityOptions) {
        return activityOptions.setPendingIntentBackgroundActivityStartMode(
                ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
    }
}
