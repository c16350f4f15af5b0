/*
 * Keeps a CollectorOperation's state (a first value, the sink and the resume label) across
 * suspension; resuming stores the result and calls the operation again with a null argument and
 * this frame.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import app.coroutines.ContinuationImpl;

public final class CollectorContinuation extends ContinuationImpl {
    public Object first;
    public Object value;
    public final CollectorOperation operation;
    public int label;
    public Sink sink;

    public CollectorContinuation(CollectorOperation collectorOperation, Continuation completion) {
        super(completion);
        this.operation = collectorOperation;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.operation.invoke((Object) null, this);
    }
}
