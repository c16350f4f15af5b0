package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Kotlin's SuspendLambda for two-argument suspend lambdas, under its shrunk name and with the
 * shrunk method names: d = invoke, j = create, l = invokeSuspend.
 */
public abstract class h extends SuspendLambda implements Function2<Object, Object, Object> {

    public h(int arity, Continuation completion) {
        super(arity, (Continuation<Object>) completion);
    }

    public abstract Object d(Object scope, Object completion);

    public abstract Continuation j(Object value, Continuation completion);

    public abstract Object l(Object result);

    @Override
    public final Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<kotlin.Unit>) j(value, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        return l(result);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return d(scope, completion);
    }
}
