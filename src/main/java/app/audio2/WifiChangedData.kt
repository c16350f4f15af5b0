/*
 * Holds one Wi-Fi update: state, signal level, nullable SSID, enabled flag.
 */
package app.audio2

data class WifiChangedData(
    val state: ConnectionState,
    val level: Int,
    val ssid: String?,
    val isEnabled: Boolean
)
