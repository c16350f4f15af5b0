/*
 * Collector slot in a BufferedChannel. index is the buffer position the slot reads next and is -1
 * while the slot is free; waiter is the suspended reader. allocate claims the slot at the
 * channel's replay index, and free clears it and reports the release to the channel.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import flowimpl.FlowSlot;
import flowimpl.SharedFlowBase;

import kotlinx.coroutines.CancellableContinuation;

public final class ReceiveFilter extends FlowSlot {
    public long index = -1L;
    public CancellableContinuation waiter;

    @Override
    public final boolean allocate(SharedFlowBase flow) {
        BufferedChannel bufferedChannel = (BufferedChannel) flow;
        // A non-negative index means the slot is already in use, so it cannot be claimed twice.
        if (this.index >= 0L) {
            return false;
        }
        long replayIndex = bufferedChannel.replayIndex;
        // Lowers minCollectorIndex so it never sits above the new slot's index; for example, a
        // minimum of 10 and a replay index of 7 set it to 7.
        if (replayIndex < bufferedChannel.minCollectorIndex) {
            bufferedChannel.minCollectorIndex = replayIndex;
        }
        this.index = replayIndex;
        return true;
    }

    @Override
    public final Continuation[] free(SharedFlowBase flow) {
        BufferedChannel channel = (BufferedChannel) flow;
        long current = this.index;
        this.index = -1L;
        this.waiter = null;
        // The old index is captured before the reset so the channel's releaseSlot learns which
        // position was let go; its continuations are returned.
        return channel.releaseSlot(current);
    }
}
