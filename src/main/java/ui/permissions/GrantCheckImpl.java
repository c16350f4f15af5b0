package ui.permissions;

import com.evrelix.statusbar.app.ui.permissions.PermissionActivity;

import app.common.NotificationIconLoader;

public final class GrantCheckImpl implements GrantCheck {
    private final int kind;
    private final PermissionActivity activity;

    public GrantCheckImpl(PermissionActivity activity, int integer) {
        this.kind = integer;
        this.activity = activity;
    }

    /**
     * Checks if the permission chosen by kind has been granted
     *
     * @return whether the permission has been granted
     */
    @Override
    public final boolean isGranted() {
        // kind 0 checks isPermissionGranted. Every other value falls through to isAccessGranted,
        // so an unknown kind never throws.
        switch (this.kind) {
            case 0:
                return NotificationIconLoader.isAccessibilityEnabled(this.activity);
            default:
                return NotificationIconLoader.isListenerEnabled(this.activity);
        }
    }
}
