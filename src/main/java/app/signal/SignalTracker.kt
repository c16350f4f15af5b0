/*
 * Registers one system callback at construction, chosen by kind. Each callback event calls
 * refresh, which re-reads the whole state instead of trusting the event, then pushes the icon to
 * every SystemIcons in listeners on the main thread. release unregisters that same callback and
 * empties the list. The companion holds one shared slot for each kind.
 */
package app.signal

import android.content.Context
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import app.icons.TileType
import com.evrelix.statusbar.R
import com.evrelix.statusbar.service.ui.statusbar.widgets.SystemIcons
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tracks a connection state from a system callback and shows or hides its icon on every registered
 * SystemIcons: kind 9 an active VPN (network callback), 10 connected wired or USB headphones (audio
 * device callback). callbacks and listeners are the same list.
 */
class SignalTracker(private val context: Context, val kind: Int) {

    val listeners = CopyOnWriteArrayList<SystemIcons>()

    val callbacks: CopyOnWriteArrayList<SystemIcons>
        get() = listeners

    private val mainHandler = Handler(Looper.getMainLooper())

    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = refresh()
        override fun onLost(network: Network) = refresh()
    }

    private val deviceCallback = object : AudioDeviceCallback() {
        override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>) = refresh()
        override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>) = refresh()
    }

    init {
        if (kind == 9) {
            // Asks for VPN transport and drops NOT_VPN, which a new NetworkRequest carries by
            // default; without that removal the request could never match a VPN network.
            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                .build()
            // No handler is passed, so these callbacks arrive off the main thread, which is why
            // refresh may have to post.
            connectivity.registerNetworkCallback(request, networkCallback)
        } else {
            // Every kind other than 9 lands here; audio callbacks run on mainHandler, so their
            // refresh updates inline.
            audio.registerAudioDeviceCallback(deviceCallback, mainHandler)
        }
    }

    /**
     * Checks every network, not the one in the callback, so onLost still reports on while another
     * VPN network remains.
     */
    private fun isOn(): Boolean = if (kind == 9) {
        @Suppress("DEPRECATION")
        connectivity.allNetworks.any {
            connectivity.getNetworkCapabilities(it)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
        }
    } else {
        // Only output devices whose type is in HEADPHONE_TYPES count; a Bluetooth headset, for
        // example, leaves the icon off.
        audio.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any { it.type in HEADPHONE_TYPES }
    }

    /** Re-reads the state and updates the icon on every listener (on the main thread). */
    fun refresh() {
        val on = isOn()
        val tile = if (kind == 9) TileType.VPN else TileType.HEADPHONES
        val table = if (kind == 9) VPN else HEADPHONES
        val update = Runnable {
            // Each listener indexes the table by its own style's ordinal, so style ordinals must
            // stay within 0..7. For example, ordinal 2 with kind 9 gives sb_miui_vpn.
            for (icons in listeners) icons.updateIcon(tile, table[icons.style.ordinal], on)
        }
        // The update runs inline on the main thread and is posted from any other, so the icons are
        // only changed on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) update.run() else mainHandler.post(update)
    }

    /** Stops listening for changes. */
    fun release() {
        // Unregisters the exact object registered in init; clearing the list means a late refresh
        // touches no icons.
        if (kind == 9) connectivity.unregisterNetworkCallback(networkCallback)
        else audio.unregisterAudioDeviceCallback(deviceCallback)
        listeners.clear()
    }

    companion object {
        @JvmField var networkInstance: SignalTracker? = null
        @JvmField var headphonesInstance: SignalTracker? = null

        private val HEADPHONE_TYPES = setOf(
            AudioDeviceInfo.TYPE_WIRED_HEADSET,
            AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
            AudioDeviceInfo.TYPE_USB_HEADSET
        )

        // Drawables per RomType ordinal: AOSP, iOS, MIUI, Pie, One UI, minimal, Android 16, Pixel.
        private val VPN = intArrayOf(
            R.drawable.sb_aosp_vpn, R.drawable.sb_ios_vpn, R.drawable.sb_miui_vpn, R.drawable.sb_pie_vpn,
            R.drawable.sb_oneui_vpn, R.drawable.sb_mnml_vpn, R.drawable.sb_android_16_vpn, R.drawable.sb_pixel_vpn
        )
        private val HEADPHONES = intArrayOf(
            R.drawable.sb_aosp_headphones, R.drawable.sb_ios_headphones, R.drawable.sb_miui_headphones,
            R.drawable.sb_pie_headphones, R.drawable.sb_oneui_headphones, R.drawable.sb_mnml_headphones,
            R.drawable.sb_android_16_headphones, R.drawable.sb_pixel_headphones
        )
    }
}
