// Stand-in (Play Services tasks are not served here): only the members the code calls.
package d6;

import java.util.concurrent.Executor;

/**
 * A task that is already finished, with either a result or an exception (nothing here runs in
 * the background). f() is the exception, g() the result, i() whether it succeeded.
 */
public class j_2 {
    private final Object result;
    private final Exception exception;

    public j_2(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public Exception f() {
        return exception;
    }

    public Object g() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public boolean i() {
        return exception == null;
    }

    /**
     * Runs the continuation with this task and returns the task it gives (a plain result is
     * wrapped in a finished task; a thrown exception gives a failed one). The task is already
     * finished, so the continuation runs at once and the executor is not needed.
     */
    public j_2 j(Executor executor, b_2 continuation) {
        try {
            Object next = continuation.o(this);
            return next instanceof j_2 ? (j_2) next : new j_2(next, null);
        } catch (RuntimeException e) {
            return new j_2(null, e);
        }
    }
}
