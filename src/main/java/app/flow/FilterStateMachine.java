/*
 * Suspension frame for FilterFlow.accept: the FilterFlow in use and the last value survive
 * suspension here, and invokeSuspend calls accept again with a null item after setting the label's
 * sign bit.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import app.coroutines.ContinuationImpl;

public final class FilterStateMachine extends ContinuationImpl {
    public final FilterFlow filter;
    public FilterFlow current;
    public Object result;
    public Object value;
    public int label;

    public FilterStateMachine(FilterFlow filterFlow, Continuation completion) {
        super(completion);
        this.filter = filterFlow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.filter.accept(null, this);
    }
}
