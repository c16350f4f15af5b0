// Stand-in (Play Services measurement internals are not served here): only the members the code calls.
package measurement;

import android.os.Handler;
import android.os.Looper;

/** Kind 1: tries the next trigger registration again after a delay. */
public final class RetryTask {
    private final TriggerRegistrar registrar;
    private final MeasurementRuntime service;
    private final int kind;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RetryTask(TriggerRegistrar registrar, MeasurementRuntime service, int kind) {
        this.registrar = registrar;
        this.service = service;
        this.kind = kind;
    }

    public void schedule(long delayMs) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(registrar::registerNextTrigger, delayMs);
    }
}
