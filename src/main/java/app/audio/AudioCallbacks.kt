package app.audio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import androidx.core.content.ContextCompat

/**
 * Receiver registration with the export flag Android 13 asks for; the app only listens to system
 * broadcasts, so receivers are not exported.
 */
object AudioCallbacks {
    /** The current sticky broadcast matching filter (e.g. BATTERY_CHANGED), registering nothing. */
    @JvmStatic
    fun registerReceiver(context: Context, filter: IntentFilter): Intent? =
        ContextCompat.registerReceiver(context, null, filter, ContextCompat.RECEIVER_NOT_EXPORTED)

    /** Registers receiver for filter, called on handler's thread. */
    @JvmStatic
    fun registerReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter, handler: Handler): Intent? =
        ContextCompat.registerReceiver(context, receiver, filter, null, handler, ContextCompat.RECEIVER_NOT_EXPORTED)
}
