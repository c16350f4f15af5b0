// Stand-in (Play Services measurement internals are not served here): only the members the code calls.
package measurement;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Registers trigger URIs with the system's measurement API, one at a time. No measurement API is
 * reached here: a trigger taken from the queue is registered with nothing.
 */
public final class TriggerRegistrar {
    public final Object owner;
    public boolean registrationInProgress;
    public boolean backgroundBlocked;
    public int retryDelaySeconds = 1;
    public RetryTask retryTask;
    private final Queue<TriggerUri> pending = new ArrayDeque<>();

    public TriggerRegistrar(MeasurementRuntime owner) {
        this.owner = owner;
    }

    /** No measurement worker runs here, so any thread is accepted. */
    public void checkOnWorkerThread() {
    }

    public Queue<TriggerUri> pendingTriggers() {
        return pending;
    }

    /** Takes the next queued trigger; with no measurement API to hand it to, it is dropped. */
    public void registerNextTrigger() {
        pending.poll();
        registrationInProgress = false;
    }
}
