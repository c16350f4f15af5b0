/*
 * Frame for a BillingOperation call that works with a PriceCacheCollector; the collector and
 * resume label are kept here, and invokeSuspend runs the owning operation again with this frame
 * after storing the result.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import purchases.BillingOperation;

import app.coroutines.ContinuationImpl;

public final class PriceCacheContinuation extends ContinuationImpl {
    public PriceCacheCollector collector;
    public final BillingOperation owner;
    public Object value;
    public int label;

    public PriceCacheContinuation(BillingOperation billingOperation, Continuation completion) {
        super(completion);
        this.owner = billingOperation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke((Object) null, this);
    }
}
