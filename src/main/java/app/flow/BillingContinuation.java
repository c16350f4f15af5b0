/*
 * Suspended-call frame for a BillingOperation: its fields hold the state kept across suspension,
 * and invokeSuspend resumes by calling the operation again with this frame.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import purchases.BillingOperation;

import app.coroutines.ContinuationImpl;

public final class BillingContinuation extends ContinuationImpl {
    public final BillingOperation block;
    public BillingOperation operation;
    public FlowCollector registry;
    public Sink sink;
    public int label;
    public Object value;

    public BillingContinuation(BillingOperation billingOperation, Continuation completion) {
        super(completion);
        this.block = billingOperation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit flags a resumption, and the low bits still hold the resume point.
        this.label |= Integer.MIN_VALUE;
        return this.block.invoke((Object) null, this);
    }
}
