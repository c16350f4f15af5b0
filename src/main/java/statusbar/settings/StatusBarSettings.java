package statusbar.settings;

import android.content.Context;

/**
 * The owner of a status-bar item order list (the callback of ListAdapter2): the screen whose
 * context shows the warnings when a drag leaves the items in an unsupported layout.
 */
public class StatusBarSettings {
    public final Context context;

    public StatusBarSettings(Context context) {
        this.context = context;
    }
}
