/*
 * Frame for ContinuationHelper.catchImpl that holds the caught cause and resume label; resuming
 * stores the result and calls catchImpl again with null for every argument except this frame.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import app.coroutines.ContinuationImpl;

public final class ErrorContinuation extends ContinuationImpl {
    public Throwable cause;
    public Object value;
    public int label;

    public ErrorContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return ContinuationHelper.catchImpl(null, null, null, this);
    }
}
