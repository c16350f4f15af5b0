// Stand-in (Play Services tasks are not served here): only the members the code calls.
package app.repo;

import d6.j_2;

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
}
