// Stand-in (Firebase Remote Config is not served here): only the members the code calls.
package steps;

import app.repo.TaskUtils;
import d6.b_2;
import d6.j_2;

/**
 * Kinds 10 (defaults stored) and 11 (fetch done): after a successful step, a finished task with
 * no result; a failed step is passed on.
 */
public final class StepHandler implements b_2 {
    private final int kind;

    public StepHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Object o(j_2 task) {
        if (!task.i()) {
            return task;
        }
        return TaskUtils.completedTask(null);
    }

    /** A required property was null. */
    public static void reportNull(String message) {
        throw new NullPointerException(message);
    }
}
