// STAND-IN: not the Firebase Crashlytics SDK. Only the members the code calls; Crashlytics
// collects nothing here, so its data collection is off.
package com.google.firebase.crashlytics.internal.common;

public class CrashlyticsAppQualitySessionsSubscriber {
    public boolean isDataCollectionEnabled() {
        return false;
    }
}
