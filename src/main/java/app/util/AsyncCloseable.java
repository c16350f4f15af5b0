/*
 * Closeable base class whose subclasses all share one static cached thread pool that reuses idle
 * threads.
 */
package app.util;

import java.io.Closeable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class AsyncCloseable implements Closeable{
    public static final ExecutorService executor = Executors.newCachedThreadPool();
}
