package ui.permissions;

/**
 * Checks whether a permission has been granted.
 */
public interface GrantCheck {
    /**
     * GrantCheckImpl answers this by asking NotificationIconLoader on every call.
     */
    boolean isGranted();
}
