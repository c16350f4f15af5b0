/*
 * Frame for ContinuationHelper.emitAllFromChannel that holds the channel, its iterator, a boolean
 * flag and the sink between suspensions. Resuming stores the result and calls emitAllFromChannel
 * again with null, null and false plus this frame.
 */
package app.flow;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelIterator;

import kotlin.coroutines.Continuation;

import app.coroutines.ContinuationImpl;

public final class SelectContinuation extends ContinuationImpl {
    public ChannelIterator block;
    public boolean flag;
    public Channel selector;
    public Sink sink;
    public int label;
    public Object value;

    public SelectContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return ContinuationHelper.emitAllFromChannel(null, null, false, this);
    }
}
