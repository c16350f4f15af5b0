package g;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatDialog;

/** An alert dialog: its controller w lays out what the builder set. */
public class l_2 extends AppCompatDialog {
    public final k_2 w;

    public l_2(Context context, int theme) {
        super(context, e(context, theme));
        this.w = new k_2(getContext(), this, getWindow());
    }

    /** The theme to use: the given style resource, else the context theme's alertDialogTheme. */
    public static int e(Context context, int resId) {
        if (((resId >>> 24) & 0xFF) >= 1) {
            return resId;
        }
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.alertDialogTheme, value, true);
        return value.resourceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        w.install();
    }
}
