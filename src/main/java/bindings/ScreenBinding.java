package bindings;

import android.view.View;

/**
 * Views of the adb-permission screen: the root, the included copy-command binding, the category
 * header, the permission-specific info text, the granted/not-granted toggle and the snackbar host.
 */
public final class ScreenBinding {
    public final View root;
    public final Object command;
    public final View category;
    public final View infoText;
    public final View statusToggle;
    public final View snackbarHost;

    public ScreenBinding(View root, Object command, View category, View infoText, View statusToggle, View snackbarHost) {
        this.root = root;
        this.command = command;
        this.category = category;
        this.infoText = infoText;
        this.statusToggle = statusToggle;
        this.snackbarHost = snackbarHost;
    }
}
