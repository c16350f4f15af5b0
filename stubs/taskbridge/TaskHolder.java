// Stand-in (Play Services tasks are not served here): only the members the code calls.
package taskbridge;

/** Holds the completion source of a task that a listener finishes (a tasks.CompletionSource). */
public final class TaskHolder {
    public final Object completion;

    public TaskHolder(Object completion) {
        this.completion = completion;
    }
}
