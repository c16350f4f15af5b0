/*
 * One row of the status bar order list, a data row or a section header depending on itemType. The
 * category is the only mutable field, and ListAdapter2.moveItem rewrites it.
 */
package app.list;

import hashing.HashUtils;

public final class StatusBarOrderItem {
    public final int itemType;

    public final Enum id;

    public final String text;

    /**
     * Category is part of equals and hashCode, so changing it changes the hash. An item must not
     * be moved while it sits in a hash-based collection.
     */
    public Category category;

    public StatusBarOrderItem(Enum id, int i, Category category, String str) {
        this.id = id;
        this.itemType = i;
        this.category = category;
        this.text = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StatusBarOrderItem) {
                StatusBarOrderItem o = (StatusBarOrderItem) obj;
                // All four fields must match. A null id or text in this item throws
                // NullPointerException.
                if (!this.id.equals(o.id) || this.itemType != o.itemType || this.category != o.category || !this.text.equals(o.text)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds id, itemType and category together with the usual multiplier of 31, then passes
        // the text and that running value to HashUtils.addHash.
        return HashUtils.addHash(this.text, (this.category.hashCode() + (((this.id.hashCode() * 31) + this.itemType) * 31)) * 31, 31);
    }

    public final String toString() {
        Enum id = this.id;
        int i = this.itemType;
        StringBuilder sb = new StringBuilder("StatusBarOrderListData(id=");
        sb.append(id);
        sb.append(", itemType=");
        sb.append(i);
        sb.append(", categoryId=");
        sb.append(this.category);
        sb.append(", text=");
        sb.append(this.text);
        // The icon is printed as the literal null whatever the item holds.
        sb.append(", icon=null)");
        return sb.toString();
    }
}
