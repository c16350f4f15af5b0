// Stand-in (Play Services tasks are not served here): only the members the code calls.
package tasks;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

/** The producer side of a task with no result: task.complete() finishes it. */
public final class CompletionSource {
    public final CompletableJob task = JobKt.Job(null);
}
