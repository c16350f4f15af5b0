/*
 * Frame for a suspended Transition call that keeps the FlowState and resume label between steps;
 * invokeSuspend records the result, sets the label's sign bit and calls the transition again with
 * this frame.
 */
package app.flow;

import common.Transition;

import kotlin.coroutines.Continuation;

import flowimpl.FlowState;

import app.coroutines.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public final Transition block;
    public Object result;
    public int label;
    public FlowState state;

    public CollectContinuation(Transition transition, Continuation completion) {
        super(completion);
        this.block = transition;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.block.invoke((Object) null, this);
    }
}
