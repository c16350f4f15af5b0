/*
 * Finishes the held TransparentActivity whenever the dialog it listens to is cancelled, so the
 * activity ends along with the dialog instead of staying open.
 */
package app.dialog;

import android.content.DialogInterface;

import com.evrelix.statusbar.app.ui.common.TransparentActivity;

public final class TransparentCancelListener implements DialogInterface.OnCancelListener {
    public final TransparentActivity activity;

    public TransparentCancelListener(TransparentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int i = TransparentActivity.defaultType;
        this.activity.finish();
    }
}
