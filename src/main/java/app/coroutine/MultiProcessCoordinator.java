package app.coroutine;

import java.io.File;
import java.io.IOException;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Coordinates one DataStore file between processes; sharedCounter is its shared version counter. */
public final class MultiProcessCoordinator {

    public final Lazy<SharedCounter> sharedCounter;

    /** The counter lives in counterFile and is mapped on first use. */
    public MultiProcessCoordinator(File counterFile) {
        this.sharedCounter = LazyKt.lazy(() -> {
            try {
                return SharedCounter.create(counterFile);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot open the shared counter file " + counterFile, e);
            }
        });
    }
}
