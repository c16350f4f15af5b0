/*
 * Static forwarders to kotlinx's launch and withContext in BuildersKt, callable from Java with
 * every argument explicit.
 */
package ed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** Coroutine builders. */
public final class x_2 {
    private x_2() {
    }

    /** launch; bit 1 of defaults set: no context given (the scope's own). */
    public static Job m(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        // Only bit 1 is read: when it is set, any passed context is replaced by the empty one, so
        // the new coroutine runs on the scope's context alone; the start mode is always DEFAULT.
        if ((defaults & 1) != 0) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        return BuildersKt.launch(scope, context, CoroutineStart.DEFAULT, block);
    }

    /** withContext */
    public static Object u(CoroutineContext context, Function2 block, Continuation continuation) {
        // Returns the block's result, or COROUTINE_SUSPENDED when the block suspends and
        // continuation is resumed later.
        return BuildersKt.withContext(context, block, continuation);
    }
}
