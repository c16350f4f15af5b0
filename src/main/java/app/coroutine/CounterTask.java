package app.coroutine;

// Reads or increments the shared native counter inside a coroutine; the id picks the operation
public final class CounterTask extends nc.h implements vc.p_2 {
    public final int id;

    // Owner of the lazily created counter
    public final MultiProcessCoordinator owner;

    // Wrap counter access in coroutine
    public CounterTask(MultiProcessCoordinator owner, kotlin.coroutines.Continuation continuation, int id) {
        super(2, continuation);
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final Object d(Object coroutineScope, Object continuation) {
        kotlin.coroutines.Continuation cont = (kotlin.coroutines.Continuation) continuation;

        if (id != 0) {
            // A fresh task is built by j on every call, so this instance's fields are never
            // mutated here.
            return ((CounterTask) j(coroutineScope, cont)).l(hc.l_2.a);
        } else {
            return ((CounterTask) j(coroutineScope, cont)).l(hc.l_2.a);
        }
    }

    @Override
    public final kotlin.coroutines.Continuation j(Object coroutineScope, kotlin.coroutines.Continuation continuation) {
        kotlin.coroutines.Continuation continuation2;

        // Any nonzero id is normalized to 1 in the copy, so it still increments; only 0 stays a
        // read.
        if (id != 0) {
            continuation2 = new CounterTask(this.owner, continuation, 1);
        } else {
            continuation2 = new CounterTask(this.owner, continuation, 0);
        }
        return continuation2;
    }

    // Run JNI counter op inside coroutine, return result
    @Override
    public final Object l(Object result) {
        Object r0;
        int operation = id;
        util.ResultUtils.throwOnFailure(result);
        // Id 0 only reads the counter; every other id increments it and returns the value the
        // native call gives back.
        if (operation == 0) {
            SharedCounter counter = this.owner.sharedCounter.getValue();
            r0 = Integer.valueOf(SharedCounter.nativeCounter.nativeGetCounterValue(counter.address));
        } else {
            SharedCounter counter = this.owner.sharedCounter.getValue();
            r0 = Integer.valueOf(SharedCounter.nativeCounter.nativeIncrementAndGetCounterValue(counter.address));
        }
        return r0;
    }
}
