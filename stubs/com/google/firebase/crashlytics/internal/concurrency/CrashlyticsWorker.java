// Stand-in (Firebase is not served here): only the members the code calls.
package com.google.firebase.crashlytics.internal.concurrency;

import android.os.Looper;
import android.util.Log;

/** Thread checks of the crash reporter. */
public final class CrashlyticsWorker {
    private CrashlyticsWorker() {
    }

    /** Logs an error when called on the main thread: the work must run in the background. */
    public static void c() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Log.e("FirebaseCrashlytics", "Must not be called on a main thread, was called on " + Thread.currentThread().getName() + ".");
        }
    }
}
