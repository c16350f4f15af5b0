/*
 * Runs one of several small actions chosen by the index given at construction: index 0 does
 * nothing, index 1 calls CrashlyticsWorker.c(), and every other index only reads a static field of
 * AlarmManagerSchedulerBroadcastReceiver.
 */
package app.actions;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;

public final class BackgroundTaskRunnable implements Runnable {
    public final int index;

    public BackgroundTaskRunnable(int i) {
        index = i;
    }

    private final void noOp() {}

    @Override
    public final void run() {
        switch (index) {
            case 0 -> {
                // nothing to do for this task
            }
            case 1 -> CrashlyticsWorker.c();
            default -> {
                int ignored = AlarmManagerSchedulerBroadcastReceiver.a;
            }
        }
    }
}
