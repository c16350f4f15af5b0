/*
 * Wraps a MaterialAlertDialogBuilder: the button setters go straight to the builder and return
 * this for chaining, while title, message and cancelable wait in params until show copies them in.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Alert-dialog builder whose title, message and cancelable flag are set through params; they are
 * applied when the dialog is shown.
 */
public final class DialogBuilderHelper {
    public final MaterialAlertDialogBuilder builder;
    public final Params params = new Params();

    public DialogBuilderHelper(Context context, int overrideThemeResId) {
        this.builder = new MaterialAlertDialogBuilder(context, overrideThemeResId);
    }

    public DialogBuilderHelper setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, listener);
        return this;
    }

    public DialogBuilderHelper setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, listener);
        return this;
    }

    public AlertDialog show() {
        // A null title or message is passed as it is, leaving that part empty; each call to show
        // applies params again and shows a new dialog.
        builder.setTitle(params.title);
        builder.setMessage(params.message);
        builder.setCancelable(params.cancelable);
        return builder.show();
    }

    public static final class Params {
        public CharSequence title;
        public CharSequence message;
        /**
         * Dialogs can be cancelled unless the caller clears this before show.
         */
        public boolean cancelable = true;
    }
}
