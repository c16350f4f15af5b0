// Stand-in (Play Services tasks are not served here): only the members the code calls.
package app.repo;

import d6.j_2;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/** Finished tasks. */
public final class TaskUtils {
    private TaskUtils() {
    }

    public static j_2 completedTask(Object result) {
        return new j_2(result, null);
    }

    public static j_2 failedTask(Exception exception) {
        return new j_2(null, exception);
    }

    /** Runs the callable at once (tasks here are finished when made): its result, or its failure. */
    public static j_2 call(Executor executor, Callable<?> callable) {
        try {
            return completedTask(callable.call());
        } catch (Exception e) {
            return failedTask(e);
        }
    }
}
