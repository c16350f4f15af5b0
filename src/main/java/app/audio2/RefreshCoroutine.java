/*
 * A coroutine body that calls refreshWifi on a ComponentHost once. The network callback launches
 * variant 0 on availability and variant 1 on loss, and both variants do the same thing.
 */
package app.audio2;

import app.status.ui.ComponentHost;

public final class RefreshCoroutine extends nc.h implements vc.p_2 {
    /**
     * Copied into every instance that j makes; both values end in the same refreshWifi call.
     */
    public final int variant;
    public final ComponentHost refresher;

    public RefreshCoroutine(ComponentHost componentHost, kotlin.coroutines.Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.refresher = componentHost;
    }

    @Override
    public final Object d(Object scope, Object completion) {
        switch (this.variant) {
            case 0:
                // Makes a new instance bound to completion through j and runs its body directly
                // with hc.l_2.a as the result.
                return ((RefreshCoroutine) j((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).l(hc.l_2.a);
            default:
                return ((RefreshCoroutine) j((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).l(hc.l_2.a);
        }
    }

    @Override
    public final kotlin.coroutines.Continuation j(Object value, kotlin.coroutines.Continuation continuation) {
        switch (this.variant) {
            case 0:
                // The value argument is unused; only the host and variant are copied.
                return new RefreshCoroutine(this.refresher, continuation, 0);
            default:
                return new RefreshCoroutine(this.refresher, continuation, 1);
        }
    }

    @Override
    public final Object l(Object result) {
        switch (this.variant) {
            case 0:
                // refreshWifi runs only if ResultUtils.throwOnFailure returns for the incoming
                // result.
                util.ResultUtils.throwOnFailure(result);
                this.refresher.refreshWifi();
                return hc.l_2.a;
            default:
                util.ResultUtils.throwOnFailure(result);
                this.refresher.refreshWifi();
                return hc.l_2.a;
        }
    }
}
