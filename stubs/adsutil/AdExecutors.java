// Stand-in (Google Mobile Ads internals are not served here): only the members the code calls.
package adsutil;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The executors of the ads code. */
public final class AdExecutors {
    public static final ExecutorService background = Executors.newSingleThreadExecutor();
    public static final Executor secondary = Executors.newSingleThreadExecutor();

    private AdExecutors() {
    }
}
