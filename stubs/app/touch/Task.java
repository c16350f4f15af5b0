// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.touch;

import android.util.Log;

/**
 * The measurement worker's jobs for the app receiver's broadcasts: kind 8 (batches available,
 * owner the AppBroadcastReceiver) and kind 9 (triggers available, owner the measurement service).
 * Measurement records nothing here, so there is never a batch or a trigger to upload: the job
 * logs that and ends.
 */
public final class Task implements Runnable {
    public final int kind;
    public final Object owner;

    public Task(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        Log.v("FA", kind == 8 ? "[sgtm] No batches to upload" : "No triggers to upload");
    }
}
