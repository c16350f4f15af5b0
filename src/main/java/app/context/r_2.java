package app.context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.internal.ScopeCoroutine;

/** The coroutine of a coroutineScope block (kotlinx's ScopeCoroutine): it completes the caller. */
public class r_2 extends ScopeCoroutine<Object> {

    public r_2(Continuation<Object> caller, CoroutineContext context) {
        super(context, caller);
    }
}
