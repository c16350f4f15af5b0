// Stand-in (Play Services tasks are not served here): only the members the code calls.
package tasks;

/** Told the result of a task that succeeded. */
public interface SuccessListener {
    void onCompleted(Object result);
}
