// Stand-in (Play Services tasks are not served here): only the members the code calls.
package d6;

/** Continues a finished task: gets the task and returns the next task or result. */
public interface b_2 {
    Object o(j_2 task);
}
