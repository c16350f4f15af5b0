// Stand-in (Firebase is not served here): only the members the code calls.
package com.google.firebase.crashlytics.internal;

import rolloutstate.RolloutsState;

/** Told when the rollouts state of remote config changes. */
public interface CrashlyticsRemoteConfigListener {
    void onRolloutsStateChanged(RolloutsState state);
}
