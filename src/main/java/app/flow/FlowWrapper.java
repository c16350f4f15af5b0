/*
 * Wraps a MutableFlow so callers see only its Flowable side and not its Sink: emit forwards to the
 * wrapped flow, and fuse hands this wrapper to ContinuationHelper.fuseFlow with the requested
 * context, capacity and overflow policy.
 */
package app.flow;

import channels.OverflowPolicy;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import flowimpl.Fusible;

public final class FlowWrapper implements Flowable, Collector, Fusible {
    public final Flowable delegate;

    public FlowWrapper(MutableFlow mutableFlow) {
        this.delegate = mutableFlow;
    }

    @Override
    public final Collector fuse(CoroutineContext context, int capacity, OverflowPolicy overflow) {
        return ContinuationHelper.fuseFlow(this, context, capacity, overflow);
    }

    @Override
    public final Object emit(Sink sink, Continuation continuation) {
        return this.delegate.emit(sink, continuation);
    }
}
