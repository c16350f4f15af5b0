/*
 * Resume frame for ChannelSink.accept: a result from a suspension is kept in value, the label gets
 * its sign bit set, and accept is called again with a null item and this frame.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import app.coroutines.ContinuationImpl;

public final class ChannelSinkContinuation extends ContinuationImpl {
    public final ChannelSink sink;
    public Object value;
    public int label;

    public ChannelSinkContinuation(ChannelSink channelSink, Continuation completion) {
        super(completion);
        this.sink = channelSink;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.label |= Integer.MIN_VALUE;
        return sink.accept(null, this);
    }
}
