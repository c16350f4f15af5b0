package dialoglisteners;

import android.content.DialogInterface;

/**
 * A dialog button that only closes its dialog. The code tells the call sites apart.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int code;

    public DialogDismissListener(int code) {
        this.code = code;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
