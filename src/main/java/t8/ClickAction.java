package t8;

import androidx.lifecycle.y0_2;

import dialogs.PermissionCallback;

/**
 * Action of a dialog button, chosen by kind. Kind 5 ("done") closes the dialog it belongs to.
 */
public final class ClickAction implements PermissionCallback {
    public final int kind;

    public ClickAction(int kind) {
        this.kind = kind;
    }

    @Override
    public void onAccessibilityRequested(y0_2 dialog) {
        switch (this.kind) {
            case 5:
            default:
                dialog.p();
                break;
        }
    }
}
