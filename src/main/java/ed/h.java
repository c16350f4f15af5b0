package ed;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * A cancellable continuation of kotlinx.coroutines (what suspendCancellableCoroutine makes):
 * v() sets up its cancellation, u() gives the result, or COROUTINE_SUSPENDED while waiting.
 */
public class h extends CancellableContinuationImpl<Object> {

    public h(int resumeMode, Continuation<Object> delegate) {
        super(delegate, resumeMode);
    }

    public final void v() {
        initCancellability();
    }

    public final Object u() {
        return getResult();
    }
}
