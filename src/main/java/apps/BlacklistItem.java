package apps;

import android.graphics.drawable.Drawable;

/** One app of the blacklist checklist; checked when the app is on the list. */
public final class BlacklistItem {
    public final String packageName;
    public final String label;
    public final Drawable icon;
    public boolean checked;

    public BlacklistItem(String packageName, String label, Drawable icon, boolean checked) {
        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
        this.checked = checked;
    }
}
