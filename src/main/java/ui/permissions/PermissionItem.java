/*
 * Pairs a PermissionInfo with the PermissionSwitch view that shows it. Equality and hashing cover
 * both.
 */
package ui.permissions;

import com.evrelix.statusbar.app.ui.views.PermissionSwitch;

public final class PermissionItem {
    public final PermissionInfo info;
    public final PermissionSwitch view;

    public PermissionItem(PermissionInfo info, PermissionSwitch view) {
        this.info = info;
        this.view = view;
    }

    @Override
    public final boolean equals(Object p0) {
        if (this == p0) return true;

        if (p0 instanceof PermissionItem) {
            PermissionItem that = (PermissionItem) p0;
            // Both fields must be non-null, or equals throws.
            return (this.info.equals(that.info) && this.view.equals(that.view));
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes with the usual multiplier of 31.
        int result = this.info.hashCode();

        return result * 31 + this.view.hashCode();
    }

    @Override
    public String toString() {
        return "PermissionItem(info=" + this.info + ", view=" + this.view + ')';
    }
}
