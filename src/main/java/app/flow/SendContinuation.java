/*
 * Frame for SendOperation.invoke that keeps the operation in use, its SendFilter slot, a Job, the
 * sink and a pending value across suspension. Unlike the other frames here, it stores the resumed
 * value in element, and it returns the suspended marker rather than the operation's result.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.Job;

import app.coroutines.ContinuationImpl;

public final class SendContinuation extends ContinuationImpl {
    public final SendOperation operation;
    public SendOperation currentOperation;
    public int label;
    public SendFilter filter;
    public Job node;
    public Sink sink;
    public Object value;
    public Object element;

    public SendContinuation(SendOperation sendOperation, Continuation completion) {
        super(completion);
        this.operation = sendOperation;
    }

    @Override
    public final Object invokeSuspend(Object element) {
        this.element = element;
        this.label |= Integer.MIN_VALUE;
        this.operation.invoke(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
