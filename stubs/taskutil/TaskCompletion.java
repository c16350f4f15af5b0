// Stand-in (Play Services tasks are not served here): only the members the code calls.
package taskutil;

import app.repo.TaskUtils;
import d6.j_2;

/** Finishes a task once from outside; the first result or failure stays. */
public final class TaskCompletion {
    private j_2 task;

    /** Fails the task; false when it had already finished. */
    public synchronized boolean setFailure(Exception failure) {
        if (task != null) {
            return false;
        }
        task = TaskUtils.failedTask(failure);
        return true;
    }
}
