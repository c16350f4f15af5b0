/*
 * Resume frame for PriceCacheCollector.accept that keeps the collector, a first value and the
 * label across suspension; invokeSuspend stores the result, sets the label's sign bit and calls
 * accept again with a null item.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import app.coroutines.ContinuationImpl;

public final class SavePriceContinuation extends ContinuationImpl {
    public final PriceCacheCollector owner;
    public Object first;
    public PriceCacheCollector current;
    public Object value;
    public int label;

    public SavePriceContinuation(PriceCacheCollector priceCacheCollector, Continuation completion) {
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
