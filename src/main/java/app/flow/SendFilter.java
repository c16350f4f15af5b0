/*
 * Slot whose AtomicReference state marks occupancy: null means free and ContinuationHelper.PENDING
 * means allocated. allocate claims a free slot; free empties it and hands back no continuations to
 * resume.
 */
package app.flow;

import kotlin.coroutines.Continuation;

import flowimpl.FlowSlot;
import flowimpl.FlowUtils;
import flowimpl.SharedFlowBase;

import java.util.concurrent.atomic.AtomicReference;

public final class SendFilter extends FlowSlot {

    public final AtomicReference state = new AtomicReference<>(null);

    @Override
    public final boolean allocate(SharedFlowBase flow) {
        AtomicReference state = this.state;
        if (state.get() != null) {
            return false;
        } else {
            state.set(ContinuationHelper.PENDING);
            return true;
        }
    }

    @Override
    public final Continuation[] free(SharedFlowBase flow) {
        this.state.set(null);
        return FlowUtils.EMPTY_CONTINUATIONS;
    }
}
