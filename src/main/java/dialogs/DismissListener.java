package dialogs;

import android.content.DialogInterface;

import androidx.lifecycle.y0_2;

/**
 * Once the platform dialog is gone, the built dialog lets go of its callback (and so of the
 * activity the callback holds).
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final y0_2 dialog;

    public DismissListener(y0_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialog.w = null;
    }
}
