package app.gesture;

/**
 * An action bound to a gesture. Stored in the preferences as the matching key_action_* string
 * (AppHelpers.parseAction reads it, GesturesFragment writes it); the order is the picker's order.
 */
public enum ActionType {
    NONE,
    TURN_OFF_SCREEN,
    OPEN_APP,
    OPEN_SHORTCUT,
    SCREENSHOT,
    PREVIOUS_APP,
    NEXT_APP,
    SPLIT_SCREEN,
    POWER_OFF_DIALOG,
    BACK,
    HOME,
    RECENTS,
    TORCH,
    TOGGLE_ROTATION,
    EXPAND_NOTIFICATIONS,
    EXPAND_QUICK_SETTINGS,
    SET_BRIGHTNESS,
    SET_MEDIA_VOLUME,
    SET_RING_VOLUME,
    SET_NOTIFICATION_VOLUME,
    SET_ALARM_VOLUME,
    SET_VOICE_CALL_VOLUME,
    TOGGLE_DND
}
