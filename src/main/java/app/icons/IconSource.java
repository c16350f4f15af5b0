/*
 * Lists two icon sources, SYSTEM and NOTIFICATIONS, carrying no data.
 */
package app.icons;

public enum IconSource {
    SYSTEM,
    NOTIFICATIONS;

    IconSource() {
    }
}
