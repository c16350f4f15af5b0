package app.billing.override

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.audio2.BluetoothChangedEvent
import app.icons.TileType
import com.evrelix.statusbar.service.ui.statusbar.widgets.SystemIcons
import com.google.android.gms.internal.measurement.a4_2
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Two roles merged in one class. Built from a context, it is the Bluetooth icon's tracker: it
 * follows the adapter and connection state broadcasts (BLUETOOTH_CONNECT is needed from Android
 * 12; attach again once it is granted) and shows the icon on every registered SystemIcons while
 * Bluetooth is on. Built from a title, icon and action, it is a dialog button.
 */
class ActionButton private constructor(
    private var context: Context?,
    val title: String?,
    val iconRes: Int,
    val action: Any?
) {
    /** The Bluetooth tracker of context's application. */
    constructor(context: Context) : this(context.applicationContext, null, 0, null) {
        attach(context)
    }

    /** A dialog button showing title and iconRes that runs action when clicked. */
    constructor(title: String, iconRes: Int, action: Any?) : this(null, title, iconRes, action)

    val listeners = CopyOnWriteArrayList<SystemIcons>()

    private var receiverRegistered = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = refresh()
    }

    private fun canConnect(context: Context) = Build.VERSION.SDK_INT < 31 ||
        ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) ==
        PackageManager.PERMISSION_GRANTED

    /** Starts following the Bluetooth broadcasts, if not yet and if allowed. */
    fun attach(context: Context) {
        val appContext = context.applicationContext
        this.context = appContext
        if (receiverRegistered || !canConnect(appContext)) return
        val filter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED).apply {
            addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
        }
        ContextCompat.registerReceiver(appContext, receiver, filter, ContextCompat.RECEIVER_EXPORTED)
        receiverRegistered = true
    }

    /** Re-reads the Bluetooth state and updates the icon on every listener. */
    fun refresh() {
        val appContext = context ?: return
        val adapter = (appContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
        var enabled = false
        var state: Int? = BluetoothAdapter.STATE_OFF
        if (adapter != null && canConnect(appContext)) {
            try {
                enabled = adapter.isEnabled
                state = if (adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED ||
                    adapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED
                ) BluetoothProfile.STATE_CONNECTED else adapter.state
            } catch (e: SecurityException) {
                enabled = false
            }
        }
        val event = BluetoothChangedEvent(adapter != null, state)
        for (icons in listeners) {
            icons.updateIcon(TileType.BLUETOOTH, a4_2.n(icons.style, event), enabled)
        }
    }

    companion object {
        @JvmField
        var instance: ActionButton? = null
    }
}
