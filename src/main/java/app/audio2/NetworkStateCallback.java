/*
 * Routes Android network callbacks to one of three targets, chosen by kind when the object is
 * built. Kinds 0 and 1 react only to availability and loss. Each hands GlobalScope, the main
 * dispatcher and a new coroutine to ed.x_2.m: a NetworkStateCoroutine over an AnalyticsRepository
 * for kind 0, or a RefreshCoroutine over a ComponentHost for kind 1. The coroutine gets variant 0
 * on availability and 1 on loss. Kind 2 treats its target as a ConstraintTracker and re-reads its
 * state on capability changes and on loss.
 */
package app.audio2;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.work.Logger;
import androidx.work.impl.constraints.trackers.ConstraintTracker;

import app.analytics.internal.AnalyticsRepository;
import app.status.ui.ComponentHost;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    /**
     * Picks the branch in every callback and fixes what target must hold: 0 an
     * AnalyticsRepository, 1 a ComponentHost, 2 a ConstraintTracker. A mismatch fails with
     * ClassCastException at the cast.
     */
    public final int kind;
    public final Object target;

    public NetworkStateCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final void onAvailable(Network network) {
        switch (this.kind) {
            case 0:
                ed.x_2.m(GlobalScope.INSTANCE, Dispatchers.getMain(), new NetworkStateCoroutine((AnalyticsRepository) this.target, null, 0), 2);
                return;
            case 1:
                ed.x_2.m(GlobalScope.INSTANCE, Dispatchers.getMain(), new RefreshCoroutine((ComponentHost) this.target, null, 0), 2);
                return;
            default:
                // Kind 2 does nothing beyond the base class here, so its tracker is refreshed only
                // on capability changes and loss.
                super.onAvailable(network);
                return;
        }
    }

    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        // Only kind 2 reacts to capability changes. It logs them and gives its network tracker a
        // fresh read of the state.
        switch (this.kind) {
            case 2:
                Logger.get().debug(Logger.tagWithPrefix("NetworkStateTracker"), "Network capabilities changed: " + networkCapabilities);
                ConstraintTracker networkMonitor = (ConstraintTracker) this.target;
                networkMonitor.setState(networkMonitor.readSystemState());
                return;
            default:
                super.onCapabilitiesChanged(network, networkCapabilities);
                return;
        }
    }

    public final void onLost(Network network) {
        // Kinds 0 and 1 launch variant 1 on loss. Every other kind logs and re-reads the tracker's
        // state, like a capability change.
        switch (this.kind) {
            case 0:
                ed.x_2.m(GlobalScope.INSTANCE, Dispatchers.getMain(), new NetworkStateCoroutine((AnalyticsRepository) this.target, null, 1), 2);
                return;
            case 1:
                ed.x_2.m(GlobalScope.INSTANCE, Dispatchers.getMain(), new RefreshCoroutine((ComponentHost) this.target, null, 1), 2);
                return;
            default:
                Logger.get().debug(Logger.tagWithPrefix("NetworkStateTracker"), "Network connection lost");
                ConstraintTracker networkMonitor = (ConstraintTracker) this.target;
                networkMonitor.setState(networkMonitor.readSystemState());
                return;
        }
    }
}
