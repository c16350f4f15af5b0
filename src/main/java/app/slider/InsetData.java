/*
 * Value holding window insets and whether the top edge is applied, with top derived from flag bit
 * 4 the same way applyMargins reads it.
 */
package app.slider;

import app.compat2.InsetsCompat;

public final class InsetData {
    public final InsetsCompat insets;
    public final boolean top;

    public InsetData(InsetsCompat insets, int flags) {
        this.insets = insets;
        this.top = (flags & 4) == 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof InsetData) {
            InsetData insetData = (InsetData) obj;
            return this.insets.equals(insetData.insets) && this.top == insetData.top;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Booleans hash as 1231 for true and 1237 for false; the fixed false left and right and
        // true bottom are folded in around top, matching toString.
        int hash = ((this.insets.hashCode() * 31) + 1237) * 31;
        return ((((hash + (this.top ? 1231 : 1237)) * 31) + 1237) * 31) + 1231;
    }

    @Override
    public final String toString() {
        return "InsetData(insets=" + this.insets + ", left=false, top=" + this.top + ", right=false, bottom=true)";
    }
}
