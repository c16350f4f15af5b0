package core

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import app.billing.MultiPurposeHolder
import compat.ReceiverCompat

/**
 * Registers a system icon tracker (MultiPurposeHolder kinds 12 airplane mode, 13 do not disturb,
 * 14 hotspot, 15 ringer mode) for the broadcast of its state, so each change updates its icons.
 */
object ContextRegistry {
    private val receivers = HashMap<MultiPurposeHolder, BroadcastReceiver>()

    @JvmStatic
    fun register(context: Context, tracker: MultiPurposeHolder) {
        val action = when (tracker.kind) {
            13 -> NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED
            14 -> "android.net.wifi.WIFI_AP_STATE_CHANGED"
            15 -> AudioManager.RINGER_MODE_CHANGED_ACTION
            else -> Intent.ACTION_AIRPLANE_MODE_CHANGED
        }
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) = tracker.updateStatusIcons()
        }
        receivers[tracker] = receiver
        ReceiverCompat.register(context, receiver, IntentFilter(action))
    }

    /** Stops the tracker's broadcast; a tracker never registered is ignored. */
    @JvmStatic
    fun unregister(context: Context, tracker: MultiPurposeHolder?) {
        receivers.remove(tracker)?.let { context.unregisterReceiver(it) }
    }
}
