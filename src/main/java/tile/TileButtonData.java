/*
 * An immutable value holding a tile button's icon, text and color resource ids plus its click
 * action, with equality and hashing over all four fields.
 */
package tile;

public final class TileButtonData {

    public final int iconRes;
    public final int textRes;
    public final int colorRes;
    public final Runnable onClick;

    public TileButtonData(int iconRes, int textRes, int colorRes, Runnable onClick) {
        this.iconRes = iconRes;
        this.textRes = textRes;
        this.colorRes = colorRes;
        this.onClick = onClick;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TileButtonData)) {
            return false;
        }
        TileButtonData that = (TileButtonData) other;
        // onClick must be non-null, since equals and hashCode call methods on it. Two actions
        // match only when their own equals says so.
        return this.iconRes == that.iconRes &&
                this.textRes == that.textRes &&
                this.colorRes == that.colorRes &&
                this.onClick.equals(that.onClick);
    }

    @Override
    public final int hashCode() {
        // For example, iconRes 1, textRes 2 and colorRes 3 give ((1*31+2)*31+3)*31 = 31806 before
        // onClick's hash is added; large ids wrap around in int arithmetic.
        return this.onClick.hashCode() + ((((((this.iconRes * 31) + this.textRes) * 31) + this.colorRes) * 31));
    }

    @Override
    public final String toString() {
        return "TileButtonData(iconRes=" + this.iconRes + ", textRes=" + this.textRes + ", colorRes=" + this.colorRes + ", onClick=" + this.onClick + ")";
    }
}
