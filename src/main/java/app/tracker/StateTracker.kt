/*
 * Turns one system state into an icon on a set of status bar views. Construction registers the
 * change source for the kind straight away. Each change calls refresh, which reads the state with
 * isOn and passes the tile, the drawable for each view's style and the on flag to every
 * SystemIcons in listeners. release undoes the registration and empties listeners.
 */
package app.tracker

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.audio2.SyncStatusListener
import app.icons.TileType
import com.evrelix.statusbar.R
import com.evrelix.statusbar.service.ui.statusbar.widgets.SystemIcons
import java.util.concurrent.CopyOnWriteArrayList
import sync.StatusListener

/**
 * Tracks one on/off system state and shows or hides its icon on every registered SystemIcons:
 * kind 11 the next alarm, 12 location, 13 NFC (each from its broadcast), 14 account sync (from
 * ContentResolver's sync status observer; needs no context). The static instance fields keep one
 * tracker per kind for the process (their names are historical, not the state tracked).
 */
class StateTracker private constructor(private val context: Context?, val kind: Int, unused: Boolean) : StatusListener {

    /**
     * Kinds 11 to 13 need this form: their receiver registration and state reads go through the
     * context.
     */
    constructor(context: Context, kind: Int) : this(context, kind, false)

    /**
     * For kind 14 only: any other kind reaches context!! in init with a null context and throws
     * NullPointerException.
     */
    constructor(kind: Int) : this(null, kind, false)

    /**
     * Callers add and remove views here; the copy-on-write list lets refresh iterate a snapshot
     * while another thread changes it.
     */
    val listeners = CopyOnWriteArrayList<SystemIcons>()

    private val mainHandler = Handler(Looper.getMainLooper())

    private val receiver = object : BroadcastReceiver() {
        // The intent is ignored: each broadcast just triggers a fresh read of the state through
        // refresh.
        override fun onReceive(context: Context, intent: Intent) = refresh()
    }

    private var syncHandle: Any? = null

    init {
        when (kind) {
            // Registers for both active and pending sync changes; no broadcast receiver is set up
            // for this kind.
            14 -> syncHandle = ContentResolver.addStatusChangeListener(
                ContentResolver.SYNC_OBSERVER_TYPE_ACTIVE or ContentResolver.SYNC_OBSERVER_TYPE_PENDING,
                SyncStatusListener(this)
            )
            else -> {
                val action = when (kind) {
                    11 -> AlarmManager.ACTION_NEXT_ALARM_CLOCK_CHANGED
                    12 -> LocationManager.MODE_CHANGED_ACTION
                    else -> NfcAdapter.ACTION_ADAPTER_STATE_CHANGED
                }
                val appContext = context!!
                if (Build.VERSION.SDK_INT >= 33) {
                    // From API 33 the receiver is marked not exported: system broadcasts still
                    // arrive, but other apps cannot send to it.
                    appContext.registerReceiver(receiver, IntentFilter(action), Context.RECEIVER_NOT_EXPORTED)
                } else {
                    appContext.registerReceiver(receiver, IntentFilter(action))
                }
            }
        }
    }

    private fun isOn(): Boolean = try {
        when (kind) {
            11 -> (context!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextAlarmClock != null
            12 -> (context!!.getSystemService(Context.LOCATION_SERVICE) as LocationManager).let {
                // Before API 28 only the GPS provider is checked, so network-only location reads
                // as off.
                if (Build.VERSION.SDK_INT >= 28) it.isLocationEnabled
                else it.isProviderEnabled(LocationManager.GPS_PROVIDER)
            }
            // A device without NFC has no default adapter, and the null-safe compare turns that
            // into off.
            13 -> NfcAdapter.getDefaultAdapter(context)?.isEnabled == true
            else -> ContentResolver.getCurrentSyncs().isNotEmpty()
        }
    } catch (e: SecurityException) {
        // Sync state needs READ_SYNC_STATS: without it sync counts as idle.
        Log.e("SuperStatusBar", "", e)
        false
    }

    private val tile: TileType
        get() = when (kind) {
            11 -> TileType.ALARM
            12 -> TileType.LOCATION
            13 -> TileType.NFC
            else -> TileType.SYNC
        }

    private fun iconFor(icons: SystemIcons): Int {
        val table = when (kind) {
            11 -> ALARM
            12 -> LOCATION
            13 -> NFC
            else -> SYNC
        }
        // The listener's style ordinal picks the drawable, so two SystemIcons with different
        // styles get different icons for the same state.
        return table[icons.style.ordinal]
    }

    /** Re-reads the state and updates the icon on every listener (on the main thread). */
    override fun refresh() {
        // The state is read once on the calling thread, and every listener gets that same value.
        val on = isOn()
        val update = Runnable {
            for (icons in listeners) icons.updateIcon(tile, iconFor(icons), on)
        }
        // On the main thread the update runs at once; from any other thread it is posted, since
        // views may only be touched on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) update.run() else mainHandler.post(update)
    }

    /** Stops listening for changes. */
    fun release() {
        if (kind == 14) {
            syncHandle?.let { ContentResolver.removeStatusChangeListener(it) }
        } else {
            // For broadcast kinds, call this once: unregistering the same receiver a second time
            // throws IllegalArgumentException.
            context?.unregisterReceiver(receiver)
        }
        listeners.clear()
    }

    companion object {
        @JvmField var batteryInstance: StateTracker? = null
        @JvmField var dndInstance: StateTracker? = null
        @JvmField var hotspotInstance: StateTracker? = null
        @JvmField var vpnInstance: StateTracker? = null

        // Drawables per RomType ordinal: AOSP, iOS, MIUI, Pie, One UI, minimal, Android 16, Pixel.
        private val ALARM = intArrayOf(
            R.drawable.aosp_alarm, R.drawable.ios_alarm, R.drawable.miui_alarm, R.drawable.pie_alarm,
            R.drawable.oneui_alarm, R.drawable.mnml_alarm, R.drawable.android_16_alarm, R.drawable.pixel_alarm
        )
        private val LOCATION = intArrayOf(
            R.drawable.aosp_location, R.drawable.ios_location, R.drawable.miui_location, R.drawable.pie_location,
            R.drawable.oneui_location, R.drawable.mnml_location, R.drawable.android_16_location_on,
            R.drawable.pixel_location_on
        )
        private val NFC = intArrayOf(
            R.drawable.aosp_nfc, R.drawable.ios_nfc, R.drawable.miui_nfc, R.drawable.pie_nfc,
            R.drawable.oneui_nfc, R.drawable.mnml_nfc, R.drawable.android_16_nfc, R.drawable.pixel_nfc
        )
        private val SYNC = intArrayOf(
            R.drawable.sb_aosp_sync, R.drawable.sb_ios_sync, R.drawable.sb_miui_sync, R.drawable.sb_pie_sync,
            R.drawable.sb_oneui_sync, R.drawable.sb_mnml_sync, R.drawable.sb_android_16_sync, R.drawable.sb_pixel_sync
        )
    }
}
