// Stand-in (Play Services tasks are not served here): only the members the code calls.
package tasks;

import d6.b_2;
import d6.j_2;

/** A task continuation (d6.b_2) under the name its holder gives it: flattenList gets the finished task. */
public interface ContinuationStep extends b_2 {
    Object flattenList(j_2 task);

    @Override
    default Object o(j_2 task) {
        return flattenList(task);
    }
}
