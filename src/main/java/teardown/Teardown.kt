/*
 * Each group of shared instances follows the same two steps: first the instances that can release
 * or unregister themselves do so, then their static fields are set to null.
 */
package teardown

import android.content.Context
import app.audio2.BatteryMonitor
import app.audio2.RotationMonitor
import app.audio2.SimStateMonitor
import app.audio2.SystemUiController
import app.billing.MultiPurposeHolder
import app.billing.override.ActionButton
import app.signal.SignalTracker
import app.status.ui.ComponentHost
import app.tracker.StateTracker
import core.ContextRegistry

/**
 * Lets go of the process-wide status bar state trackers when the service stops, so the next start
 * builds fresh ones; trackers that can unregister from the system do so.
 */
object Teardown {
    @JvmStatic
    fun release(context: Context) {
        // Release comes before the nulling below, because once a field is null its instance can no
        // longer be reached to unregister from the system.
        listOf(
            StateTracker.batteryInstance, StateTracker.dndInstance,
            StateTracker.hotspotInstance, StateTracker.vpnInstance
        ).forEach { it?.release() }
        StateTracker.batteryInstance = null
        StateTracker.dndInstance = null
        StateTracker.hotspotInstance = null
        StateTracker.vpnInstance = null
        SignalTracker.networkInstance?.release()
        SignalTracker.headphonesInstance?.release()
        SignalTracker.networkInstance = null
        SignalTracker.headphonesInstance = null
        SimStateMonitor.instance?.release()
        SimStateMonitor.instance = null
        // The action button's listeners are cleared instead of released, so an instance still
        // referenced elsewhere holds no listeners.
        ActionButton.instance?.listeners?.clear()
        ActionButton.instance = null
        // The battery and rotation monitors are only dropped; nothing is released for them here.
        BatteryMonitor.instance = null
        RotationMonitor.instance = null
        // The holder fields go to ContextRegistry.unregister exactly as they are, null included,
        // without the null check used for the trackers above.
        listOf(
            MultiPurposeHolder.primaryInstance, MultiPurposeHolder.secondaryInstance,
            MultiPurposeHolder.tertiaryInstance, MultiPurposeHolder.fallbackInstance
        ).forEach { ContextRegistry.unregister(context, it) }
        MultiPurposeHolder.primaryInstance = null
        MultiPurposeHolder.secondaryInstance = null
        MultiPurposeHolder.tertiaryInstance = null
        MultiPurposeHolder.fallbackInstance = null
        ComponentHost.sharedInstance = null
        // This controller is only released; its instance field is left as it is.
        SystemUiController.instance?.release()
    }
}
