// Stand-in (Firebase sessions is not served here): only the members the code calls.
package contexts;

/** The coroutine context the sessions work runs in. */
public final class ExecContext {
}
