/*
 * Resume frame for ChannelSink.accept that also records the sink in use; invokeSuspend stores the
 * result, sets the label's sign bit and calls accept again on the owning sink.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import app.coroutines.ContinuationImpl;

public final class SinkContinuation extends ContinuationImpl {
    public final ChannelSink owner;
    public ChannelSink currentSink;
    public int label;
    public Object value;

    public SinkContinuation(ChannelSink channelSink, Continuation completion) {
        super(completion);
        this.owner = channelSink;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.accept((Object) null, this);
    }
}
