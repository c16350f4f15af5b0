package app.signal

import android.telephony.SubscriptionManager
import app.audio2.SimStateMonitor

/**
 * Kind 17: told by SubscriptionManager when SIMs are added, removed or changed, it has its
 * SimStateMonitor listen to the new set of SIMs.
 */
class SignalCallback(val kind: Int) : SubscriptionManager.OnSubscriptionsChangedListener() {

    var monitor: SimStateMonitor? = null

    override fun onSubscriptionsChanged() {
        monitor?.refresh()
    }
}
