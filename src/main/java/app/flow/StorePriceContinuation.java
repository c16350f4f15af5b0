/*
 * Keeps a PriceCacheCollector call's first value, sink and resume label across suspension; on
 * resume the incoming result goes to value, and accept is called again on the owning collector
 * with this frame.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import app.coroutines.ContinuationImpl;

public final class StorePriceContinuation extends ContinuationImpl {
    public final PriceCacheCollector owner;
    public Object first;
    public Sink sink;
    public Object value;
    public int label;

    public StorePriceContinuation(PriceCacheCollector priceCacheCollector, Continuation completion) {
        super(completion);
        this.owner = priceCacheCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.accept((Object) null, this);
    }
}
