package app.analytics.internal

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Logs a caught exception and hands it to the crash reporter. */
object CrashReporter {
    @JvmStatic
    fun logException(e: Exception) {
        Log.e("SuperStatusBar", "", e)
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
