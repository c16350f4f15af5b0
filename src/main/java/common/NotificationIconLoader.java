package common;

import android.view.ViewGroup;

/** Layout suppression of a scene root while a transition runs. */
public final class NotificationIconLoader {

    private NotificationIconLoader() {
    }

    /** While suppressed, the group defers layout requests until suppression is lifted. */
    public static void suppressLayout(ViewGroup group, boolean suppress) {
        group.suppressLayout(suppress);
    }
}
