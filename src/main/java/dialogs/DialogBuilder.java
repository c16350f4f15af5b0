package dialogs;

import android.app.Activity;
import android.app.Dialog;

import androidx.lifecycle.y0_2;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.billing.override.ActionButton;
import app.billing.override.BodyText;
import matching.ExactTextMatcher;

/**
 * Builds a dialog with a title, a message and up to two buttons. A button whose action is a
 * PermissionCallback gets the built dialog; any other button only closes it.
 */
public final class DialogBuilder {
    public final Activity activity;
    public ExactTextMatcher title;
    public BodyText message;
    public ActionButton positiveButton;
    public ActionButton negativeButton;

    public DialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public y0_2 build() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        if (title != null) {
            builder.setTitle(title.text);
        }
        if (message != null) {
            builder.setMessage(message.key);
        }
        final y0_2[] built = new y0_2[1];
        if (positiveButton != null) {
            final Object action = positiveButton.listener;
            builder.setPositiveButton(positiveButton.text, (d, which) -> run(action, built[0]));
        }
        if (negativeButton != null) {
            final Object action = negativeButton.listener;
            builder.setNegativeButton(negativeButton.text, (d, which) -> run(action, built[0]));
        }
        Dialog dialog = builder.create();
        built[0] = new y0_2(dialog, null);
        if (positiveButton != null && positiveButton.listener instanceof PermissionCallback) {
            built[0].w = (PermissionCallback) positiveButton.listener;
        }
        return built[0];
    }

    private static void run(Object action, y0_2 dialog) {
        if (action instanceof PermissionCallback) {
            ((PermissionCallback) action).onAccessibilityRequested(dialog);
        } else {
            dialog.p();
        }
    }
}
