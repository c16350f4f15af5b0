/*
 * Immutable description of one permission row: three int values, a click action and a check for
 * whether the permission is granted. Equality and hashing cover all five fields.
 */
package ui.permissions;

public final class PermissionInfo {
    public final int icon;
    public final int title;
    public final int summary;
    public final Runnable onClick;
    public final GrantCheck grantedCheck;

    public PermissionInfo(int icon, int title, int summary, Runnable onClick, GrantCheck grantedCheck) {
        this.icon = icon;
        this.title = title;
        this.summary = summary;
        this.onClick = onClick;
        this.grantedCheck = grantedCheck;
    }

    @Override
    public final boolean equals(Object p0) {
        // onClick and grantedCheck are compared with their own equals, so a null in either field
        // throws here.
        if (this == p0) return true;

        if (p0 instanceof PermissionInfo) {
            PermissionInfo that = (PermissionInfo) p0;
            return (this.icon == that.icon &&
                    this.title == that.title &&
                    this.summary == that.summary &&
                    this.onClick.equals(that.onClick) &&
                    this.grantedCheck.equals(that.grantedCheck));
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold in int arithmetic, which wraps on overflow; for example,
        // icon 1, title 2 and summary 3 give 1*31+2=33, then 33*31+3=1026, before the two object
        // hashes are folded in.
        int result = this.icon;
        result = result * 31 + this.title;
        result = result * 31 + this.summary;
        result = result * 31 + this.onClick.hashCode();
        return result * 31 + this.grantedCheck.hashCode();

    }

    @Override
    public final String toString() {
        // Prints the int fields as numbers and the two objects through their own toString.
        return "PermissionInfo(icon=" + this.icon +
                ", title=" + this.title +
                ", summary=" + this.summary +
                ", onClick=" + this.onClick +
                ", grantedCheck=" + this.grantedCheck +
                ')';
    }
}
