/*
 * Holds the operation, sink, value and resume label of a suspended BillingOperation call; resuming
 * stores the incoming result and calls the operation's block again with this frame as its
 * continuation.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import purchases.BillingOperation;

import app.coroutines.ContinuationImpl;

public final class BillingUpdateContinuation extends ContinuationImpl {
    public final BillingOperation block;
    public BillingOperation operation;
    public Object value;
    public int label;
    public Sink sink;

    public BillingUpdateContinuation(BillingOperation billingOperation, Continuation completion) {
        super(completion);
        this.block = billingOperation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.block.invoke((Object) null, this);
    }
}
