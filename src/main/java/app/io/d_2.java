/*
 * Builds a kotlinx HandlerDispatcher for the handler and exposes it as a MainCoroutineDispatcher,
 * with isDispatchNeeded and dispatch handed straight on to it. In the immediate flavour, a block
 * started on the handler's own thread runs at once instead of being posted.
 */
package app.io;

import android.os.Handler;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.android.HandlerDispatcher;
import kotlinx.coroutines.android.HandlerDispatcherKt;

/** Dispatcher that runs blocks on a Handler's thread (the main thread for the app's Handler). */
public final class d_2 extends MainCoroutineDispatcher {
    public final Handler t;
    private final boolean invokeImmediately;
    private final HandlerDispatcher dispatcher;

    public d_2(Handler handler, boolean invokeImmediately) {
        this.t = handler;
        this.invokeImmediately = invokeImmediately;
        this.dispatcher = invokeImmediately
                ? HandlerDispatcherKt.from(handler).getImmediate() : HandlerDispatcherKt.from(handler);
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return dispatcher.isDispatchNeeded(context);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        dispatcher.dispatch(context, block);
    }

    @Override
    public MainCoroutineDispatcher getImmediate() {
        // Returns itself when already immediate, or else a new immediate wrapper on the same
        // handler.
        return invokeImmediately ? this : new d_2(t, true);
    }
}
