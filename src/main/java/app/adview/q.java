package app.adview;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Coroutine intrinsics under their compiled name. */
public final class q {

    private q() {
    }

    /** The continuation wrapped so it resumes on its context's dispatcher. */
    public static <T> Continuation<T> o(Continuation<T> continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }
}
