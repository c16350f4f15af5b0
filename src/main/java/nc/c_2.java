package nc;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * The standard library's ContinuationImpl under its obfuscated name: subclasses resume in l
 * (invokeSuspend), f() is the context, and t caches the intercepted continuation.
 */
public abstract class c_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Continuation t;

    public c_2(Continuation completion) {
        super(completion);
    }

    public abstract Object l(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return l(result);
    }

    public final CoroutineContext f() {
        return getContext();
    }
}
