package permissionutil;

/**
 * The permissions the permission screen can ask for, in the order of its rows (the screen
 * switches on the ordinal).
 */
public enum PermissionType {
    ACCESSIBILITY,
    DRAW_OVERLAY,
    NOTIFICATIONS,
    MODIFY_SETTINGS,
    DO_NOT_DISTURB
}
