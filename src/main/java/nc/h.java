package nc;

import kotlin.coroutines.Continuation;

/**
 * The standard library's SuspendLambda under its obfuscated name: j is create (a fresh copy for
 * one call) and l is invokeSuspend (the state machine).
 */
public abstract class h extends kotlin.coroutines.jvm.internal.SuspendLambda {

    public h(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Continuation j(Object value, Continuation completion);

    public abstract Object l(Object result);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return j(value, completion);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return l(result);
    }
}
