/*
 * Enumerates six connection states, from DISABLED through UNKNOWN, with an empty constructor.
 */
package app.audio2;

public enum ConnectionState {
    DISABLED,
    DISABLING,
    ENABLING,
    CONNECTED,
    DISCONNECTED,
    UNKNOWN;

    ConnectionState() {
    }
}
