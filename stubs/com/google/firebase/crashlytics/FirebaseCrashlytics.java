// STAND-IN: not the Firebase Crashlytics SDK. The app only reports caught exceptions to it; this
// stand-in records nothing and sends nothing (it writes the exception to the log instead).
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Reports nothing; the exception goes to the log only. */
    public void recordException(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "not reported (stand-in)", throwable);
    }
}
