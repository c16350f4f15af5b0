package androidx.lifecycle;

import android.app.Dialog;

import com.airbnb.lottie.LottieAnimationView;

import dialogs.PermissionCallback;

/**
 * A built dialog (the dialog builders' result): s is the platform dialog, v its animation view
 * (null when the dialog has none), w the callback that stays attached while the dialog is open.
 * A() shows it and p() dismisses it.
 */
public class y0_2 {
    public final Dialog s;
    public final LottieAnimationView v;
    public PermissionCallback w;

    public y0_2(Dialog s, LottieAnimationView v) {
        this.s = s;
        this.v = v;
    }

    /** Shows the dialog. */
    public void A() {
        s.show();
    }

    /** Dismisses the dialog; nothing happens when it is not showing. */
    public void p() {
        if (s.isShowing()) {
            s.dismiss();
        }
    }
}
