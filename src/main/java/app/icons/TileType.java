/*
 * Enumerates seventeen tile kinds as plain constants with no fields or behavior.
 */
package app.icons;

public enum TileType {
    AIRPLANE_MODE,
    ALARM,
    BATTERY,
    BATTERY_BOLT,
    BATTERY_TEXT,
    BLUETOOTH,
    HOTSPOT,
    LOCATION,
    NETWORK,
    NFC,
    ROTATION,
    SYNC,
    VPN,
    HEADPHONES,
    DND,
    SOUND,
    WIFI;

    TileType() {
    }
}
