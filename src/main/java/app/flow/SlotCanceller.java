/*
 * Disposable handle for one element waiting in a BufferedChannel buffer. Under the channel's lock,
 * dispose clears that buffer cell and tidies the tail, but only if the cell still holds this
 * canceller.
 */
package app.flow;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.DisposableHandle;

public final class SlotCanceller implements DisposableHandle {
    public final BufferedChannel channel;
    public final long index;
    public final Object element;
    public final CancellableContinuation waiter;

    public SlotCanceller(BufferedChannel bufferedChannel, long index, Object element, CancellableContinuation waiter) {
        this.channel = bufferedChannel;
        this.index = index;
        this.element = element;
        this.waiter = waiter;
    }

    @Override
    public final void dispose() {
        BufferedChannel bufferedChannel = this.channel;
        synchronized (bufferedChannel) {
            long index = this.index;
            // An index below headIndex lies outside the live buffer window, so disposing does
            // nothing.
            if (index >= bufferedChannel.headIndex()) {
                Object[] buffer = bufferedChannel.buffer;
                // The buffer length is a power of two, so the mask wraps the index.
                if (buffer[((int) index) & (buffer.length - 1)] != this) {
                    // Another entry now occupies the cell (for example, indices 3 and 11 share
                    // cell 3 in a buffer of 8), so the cell is left alone.
                    return;
                }
                ContinuationHelper.setBufferAt(buffer, index, ContinuationHelper.NO_VALUE);
                bufferedChannel.cleanupTail();
            }
        }
    }
}
