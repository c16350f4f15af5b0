// Stand-in (Firebase Crashlytics is not served here): only the members the code calls.
package com.google.firebase.crashlytics.internal.metadata;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Crash-report metadata: kept in memory only; nothing is recorded or sent. */
public class UserMetadata {
    private final List<String> rolloutIds = new ArrayList<>();

    /** Replaces the rollout ids held for the next report. */
    public static void b(UserMetadata metadata, List<String> ids) {
        synchronized (metadata.rolloutIds) {
            metadata.rolloutIds.clear();
            metadata.rolloutIds.addAll(ids);
        }
    }

    public List<String> getRolloutIds() {
        synchronized (rolloutIds) {
            return Collections.unmodifiableList(new ArrayList<>(rolloutIds));
        }
    }
}
