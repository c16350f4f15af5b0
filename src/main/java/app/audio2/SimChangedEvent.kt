package app.audio2

import android.telephony.ServiceState

/**
 * Mobile network state of one SIM, filled in place by PhoneSignalListener: signal level 0 to 4,
 * the last service state (null until reported) and whether mobile data is on.
 */
class SimChangedEvent(
    @JvmField var level: Int,
    @JvmField var serviceState: ServiceState?,
    @JvmField val subscriptionId: Int
) {
    @JvmField
    var isMobileDataEnabled: Boolean = true
}
