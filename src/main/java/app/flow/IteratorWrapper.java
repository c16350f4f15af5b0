/*
 * Frame for BufferedChannel.collectFrom that keeps the channel in use, its ReceiveFilter slot, a
 * Job, the sink and the last value across suspension. Resuming stores the result, sets the label's
 * sign bit and calls collectFrom again with this frame, then returns the suspended marker to its
 * caller.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.Job;

import app.coroutines.ContinuationImpl;

public final class IteratorWrapper extends ContinuationImpl {
    public final BufferedChannel channel;
    public BufferedChannel activeChannel;
    public ReceiveFilter filter;
    public int label;
    public Job node;
    public Sink sink;
    public Object value;

    public IteratorWrapper(BufferedChannel bufferedChannel, Continuation completion) {
        super(completion);
        this.channel = bufferedChannel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        BufferedChannel.collectFrom(this.channel, null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
