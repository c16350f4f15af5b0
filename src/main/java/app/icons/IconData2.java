/*
 * Pairs an icon view with its AppearanceListener and a mutable IconState that starts as ENABLED.
 * equals and hashCode combine all three fields, so changing state changes both results. An
 * instance stored as a key in a hash-based collection becomes unreachable there after its state
 * changes.
 */
package app.icons;

import android.view.View;

import app.style3.AppearanceListener;

public final class IconData2 {
    public final View iconView;
    public final AppearanceListener iconInterface;
    public IconState state;

    public IconData2(View iconView, AppearanceListener iconInterface) {
        super();
        this.iconView = iconView;
        this.iconInterface = iconInterface;
        this.state = IconState.ENABLED;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof IconData2) {
                IconData2 iconData = (IconData2) obj;
                return this.iconView.equals(iconData.iconView)
                        && this.iconInterface.equals(iconData.iconInterface)
                        && this.state == iconData.state;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds view, listener and state in that order with multiplier 31; a null view or listener
        // throws NullPointerException here.
        int hashCode = this.iconView.hashCode() * 31;
        int hashCode2 = (this.iconInterface.hashCode() + hashCode) * 31;
        int hashCode3 = this.state.hashCode() + hashCode2;
        return hashCode3;
    }

    @Override
    public java.lang.String toString() {
        IconState state = this.state;
        return "IconData(iconView=" + this.iconView + ", iconInterface=" + this.iconInterface
                + ", state=" + state + ")";
    }
}
