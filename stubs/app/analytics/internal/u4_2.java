// Stand-in (GMS measurement internals are not served here): only the members the code calls.
package app.analytics.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The measurement front end: C is its service (null until it starts), c() the worker its tasks run on. */
public class u4_2 {
    public v1_2 C;
    private final Worker worker = new Worker();

    public Worker c() {
        return worker;
    }

    /** Runs measurement tasks one at a time, off the calling thread. */
    public static final class Worker {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public void v(Runnable task) {
            executor.execute(task);
        }
    }
}
