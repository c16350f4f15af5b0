package q6;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import g.h;

/**
 * Material alert-dialog builder under its obfuscated name: q title, l message, o positive
 * button, m negative button, a create; t holds the parameters that are applied at create.
 */
public class b_2 {
    public final MaterialAlertDialogBuilder builder;
    public final h t = new h();

    public b_2(Context context, int overrideThemeResId) {
        this.builder = new MaterialAlertDialogBuilder(context, overrideThemeResId);
    }

    public b_2 q(int titleId) {
        builder.setTitle(titleId);
        return this;
    }

    public b_2 l(int messageId) {
        builder.setMessage(messageId);
        return this;
    }

    public b_2 o(int textId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, listener);
        return this;
    }

    public b_2 m(int textId, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textId, listener);
        return this;
    }

    public AlertDialog a() {
        builder.setCancelable(t.m);
        return builder.create();
    }
}
