package runtime;

import android.util.Log;

/** Log of the background-job requests. */
public final class RuntimeLog {
    private RuntimeLog() {
    }

    public static void warn(String message) {
        Log.w("WM-WorkRequest", message);
    }
}
