/*
 * A coroutine body that calls refresh on an AnalyticsRepository once. Both variants behave the
 * same way, so the network callback's available (0) and lost (1) launches do identical work.
 */
package app.audio2;

import app.analytics.internal.AnalyticsRepository;

public final class NetworkStateCoroutine extends nc.h implements vc.p_2 {
    /**
     * Copied into every instance that j makes; both values lead to the same refresh.
     */
    public final int variant;
    public final AnalyticsRepository repository;

    public NetworkStateCoroutine(AnalyticsRepository analyticsRepository, kotlin.coroutines.Continuation continuation, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.repository = analyticsRepository;
    }

    @Override
    public final Object d(Object scope, Object completion) {
        switch (this.variant) {
            case 0:
                // Builds a fresh instance bound to completion through j, then runs its body at
                // once with hc.l_2.a as the incoming result.
                return ((NetworkStateCoroutine) j((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).l(hc.l_2.a);
            default:
                return ((NetworkStateCoroutine) j((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).l(hc.l_2.a);
        }
    }

    @Override
    public final kotlin.coroutines.Continuation j(Object value, kotlin.coroutines.Continuation continuation) {
        switch (this.variant) {
            case 0:
                // The value argument is ignored; only the repository and variant carry over.
                return new NetworkStateCoroutine(this.repository, continuation, 0);
            default:
                return new NetworkStateCoroutine(this.repository, continuation, 1);
        }
    }

    @Override
    public final Object l(Object result) {
        switch (this.variant) {
            case 0:
                // The incoming result first goes through ResultUtils.throwOnFailure, and refresh
                // runs only if that call returns.
                util.ResultUtils.throwOnFailure(result);
                this.repository.refresh();
                return hc.l_2.a;
            default:
                util.ResultUtils.throwOnFailure(result);
                this.repository.refresh();
                return hc.l_2.a;
        }
    }
}
