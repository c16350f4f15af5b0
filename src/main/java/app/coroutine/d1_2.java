package app.coroutine;

import java.io.File;
import java.io.IOException;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Coordinates one DataStore file between processes; i is its shared version counter (a k1_2). */
public final class d1_2 {

    public final Lazy<k1_2> i;

    /** The counter lives in counterFile and is mapped on first use. */
    public d1_2(File counterFile) {
        this.i = LazyKt.lazy(() -> {
            try {
                return k1_2.create(counterFile);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot open the shared counter file " + counterFile, e);
            }
        });
    }
}
