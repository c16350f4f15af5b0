/*
 * Handles a dialog button click for TransparentActivity, with the branch chosen by the action code
 * fixed at construction. Every branch dismisses the dialog and then finishes the activity. Before
 * that, action 0 opens the notification policy access settings and action 2 opens the
 * write-settings screen for one fixed package. Every other code only closes.
 */
package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.evrelix.statusbar.app.ui.common.TransparentActivity;

public final class TransparentDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Picks the onClick branch. Only 0 and 2 launch a settings screen; 1, 3, 4 and any other value
     * take the same dismiss-and-finish path.
     */
    public final int action;

    public final TransparentActivity activity;

    public TransparentDialogClickListener(TransparentActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        TransparentActivity context = this.activity;
        switch (this.action) {
            case 0:
                int i2 = TransparentActivity.defaultType;
                dialogInterface.dismiss();
                context.startActivity(new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"));
                context.finish();
                return;
            case 1:
                int i3 = TransparentActivity.defaultType;
                dialogInterface.dismiss();
                context.finish();
                return;
            case 2:
                int i4 = TransparentActivity.defaultType;
                dialogInterface.dismiss();
                // The package URI scopes the settings screen to that one package. If no activity
                // handles the intent, the catch shows a long toast asking the user to enable the
                // permission manually. The activity finishes in both cases.
                Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS").setData(Uri.parse("package:com.example.statusbar"));
                try {
                    // A negative request code means no result is delivered back to the activity,
                    // which finishes right afterwards anyway.
                    context.startActivityForResult(intent, -1);
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(context, "An error occurred. Enable this permission manually in the Android Settings.", 1).show();
                }
                context.finish();
                return;
            case 3:
                int i5 = TransparentActivity.defaultType;
                dialogInterface.dismiss();
                context.finish();
                return;
            case 4:
                int i6 = TransparentActivity.defaultType;
                dialogInterface.dismiss();
                context.finish();
                return;
            default:
                int i7 = TransparentActivity.defaultType;
                dialogInterface.dismiss();
                context.finish();
                return;
        }
    }
}
