/*
 * A Runnable that hands a captured RolloutsState to a Crashlytics remote-config listener when it
 * runs, so the notification can be passed to whatever runs it later. The kind code is stored, but
 * with only a default branch every value takes the same path.
 */
package app.rollout;

import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;

import rolloutstate.RolloutsState;

public final class RolloutNotifier implements Runnable {
    public final int kind;

    public final CrashlyticsRemoteConfigListener listener;

    public final RolloutsState assignment;

    public RolloutNotifier(CrashlyticsRemoteConfigListener listener, RolloutsState assignment, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.assignment = assignment;
    }

    public final void run() {
        switch (this.kind) {
            default:
                this.listener.onRolloutsStateChanged(this.assignment);
                return;
        }
    }
}
