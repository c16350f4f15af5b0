package actions;

import androidx.lifecycle.y0_2;

import dialogs.PermissionCallback;

/**
 * The cancel action of a dialog button: it only dismisses the dialog. The code tells the call
 * sites apart and does not change what happens.
 */
public final class NegativeAction implements PermissionCallback {
    public final int code;

    public NegativeAction(int code) {
        this.code = code;
    }

    @Override
    public void onAccessibilityRequested(y0_2 dialog) {
        dialog.p();
    }
}
