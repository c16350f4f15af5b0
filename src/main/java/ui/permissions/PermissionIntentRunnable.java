/*
 * Launches one of five permission requests for PermissionActivity, picked by kind. Kinds 0, 1, 2
 * and any other value start a system settings screen with startActivityForResult. The request
 * codes are 5, 4, 3 and 2, so the activity's onActivityResult can tell the results apart. Kind 3
 * does not open settings directly. It builds a confirmation dialog whose OK button hands off to
 * AccessibilityPermissionCallback, which opens the accessibility settings itself with request code
 * 1.
 */
package ui.permissions;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.lifecycle.y0_2;

import actions.NegativeAction;

import app.billing.override.ActionButton;


import com.evrelix.statusbar.R;
import com.evrelix.statusbar.app.ui.permissions.PermissionActivity;
import com.evrelix.statusbar.service.MyNotificationService;

import dc.DialogBuilder;
import dialogs.DismissListener;
import dialogs.PermissionCallback;

// Starts one of the permission requests of PermissionActivity, chosen by kind.
public final class PermissionIntentRunnable implements Runnable {

    /**
     * 0 is overlay, 1 is notification policy, 2 is write settings, 3 is the accessibility dialog,
     * and anything else is the notification listener.
     */
    private final int kind;
    private final PermissionActivity activity;

    public PermissionIntentRunnable(PermissionActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                int i = PermissionActivity.DEFAULT_POSITION;

                // The package URI scopes the overlay screen to this app's package.
                this.activity.startActivityForResult(
                        new Intent(
                                "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                                Uri.parse("package:com.example.statusbar")),
                        5);
                return;
            case 1:
                int i2 = PermissionActivity.DEFAULT_POSITION;
                this.activity.startActivityForResult(new Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"), 4);
                return;
            case 2:
                int i3 = PermissionActivity.DEFAULT_POSITION;
                Intent data = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS")
                        .setData(Uri.parse("package:com.example.statusbar"));
                data.getClass();
                // Only this branch catches a missing settings activity and falls back to a toast.
                try {
                    this.activity.startActivityForResult(data, 3);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this.activity, "An error occurred. Enable this permission manually in the Android Settings.", Toast.LENGTH_LONG).show();
                }
                return;
            case 3:
                int i4 = PermissionActivity.DEFAULT_POSITION;
                PermissionActivity permissionActivity = this.activity;

                // The dialog gets a title, a short description, an OK button that runs the
                // accessibility callback, and a cancel button backed by NegativeAction.
                DialogBuilder builder = new DialogBuilder(permissionActivity);
                String title = permissionActivity.getString(R.string.permission_accessibility_service);

                builder.title = new matching.ExactTextMatcher(title);
                String desc = permissionActivity.getString(R.string.permission_accessibility_service_short_desc);
                builder.description = new app.billing.override.BodyText(desc);
                String positiveTitle = permissionActivity.getString(android.R.string.ok);

                // The callback receives the activity so it can launch the settings screen and
                // record its intents.
                PermissionCallback c = new AccessibilityPermissionCallback(permissionActivity);
                builder.primaryButton = new ActionButton(positiveTitle, R.drawable.ic_check, c);

                String negativeTitle = permissionActivity.getString(android.R.string.cancel);
                NegativeAction negativeAction = new NegativeAction(28);
                builder.secondaryButton = new ActionButton(negativeTitle, R.drawable.ic_close, negativeAction);

                y0_2 dialog = builder.build();
                PermissionCallback callback = new AccessibilityPermissionCallback(permissionActivity);
                dialog.w = callback;
                // A DismissListener wrapping the built dialog is attached to the platform Dialog
                // it holds.
                android.app.Dialog dialogList = dialog.s;
                dialogList.setOnDismissListener(new DismissListener(dialog));
                dialog.A();
                return;
            // Covers kind 4 and any unmatched value.
            default:
                int i5 = PermissionActivity.DEFAULT_POSITION;
                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                Bundle bundle = new Bundle();
                // As in the accessibility case, the service's flattened component name is sent
                // both as a plain extra and in the fragment-args bundle.
                String flat = new ComponentName("com.example.statusbar", MyNotificationService.class.getName()).flattenToString();
                flat.getClass();
                bundle.putString(":settings:fragment_args_key", flat);
                intent.putExtra(":settings:fragment_args_key", flat);
                intent.putExtra(":settings:show_fragment_args", bundle);
                this.activity.startActivityForResult(intent, 2);

        }
    }

}
