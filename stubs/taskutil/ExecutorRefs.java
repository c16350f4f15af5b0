// Stand-in (Play Services tasks are not served here): only the members the code calls.
package taskutil;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

/** The executor task listeners run on by default: the main thread. */
public final class ExecutorRefs {
    public static final Executor defaultExecutor = new Handler(Looper.getMainLooper())::post;

    private ExecutorRefs() {
    }
}
