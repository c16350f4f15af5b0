package app.billing.override;

import app.context.r_2;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.intrinsics.UndispatchedKt;

/** Starting a scope's block, as kotlinx's coroutineScope does. */
public final class p_2 {

    private p_2() {
    }

    /**
     * Runs block on receiver in this thread until it first suspends; gives its result, or
     * COROUTINE_SUSPENDED (scope then completes the caller). Errors are always rethrown.
     */
    public static Object A(r_2 scope, boolean alwaysRethrow, Object receiver, Function2 block) {
        return UndispatchedKt.startUndispatchedOrReturn(scope, receiver, block);
    }
}
