package dialogs;

import androidx.lifecycle.y0_2;

/**
 * Action of a button of a built dialog: it receives the dialog it belongs to.
 */
public interface PermissionCallback {
    void onAccessibilityRequested(y0_2 dialog);
}
