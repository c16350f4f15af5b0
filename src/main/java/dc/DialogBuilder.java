/*
 * Collects dialog settings in public fields, then build turns them into a
 * MaterialAlertDialogBuilder, creates the AlertDialog and wraps it together with the optional
 * animation view in a y0_2. Fields must be set before build; changes made afterwards do not reach
 * a dialog already built. Each button listener reaches the wrapper through a one-slot array that
 * build fills after create, so any click sees the finished wrapper.
 */
package dc;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.y0_2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.measurement.f5_2;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.billing.override.ActionButton;
import app.billing.override.BodyText;
import dialogs.PermissionCallback;
import matching.ExactTextMatcher;

/**
 * Builds a dialog with a title, a description, an optional Lottie animation (lottieRes, shown when
 * lottieEnabled) and up to two buttons with icons. A button's action gets the built dialog when it
 * is a PermissionCallback, the clicked button when it is a View.OnClickListener, or is run when it
 * is a Runnable; the dialog closes after the click.
 */
public final class DialogBuilder {
    public final Activity activity;
    public ExactTextMatcher title;
    public BodyText description;
    public boolean lottieEnabled;
    public int lottieRes;
    public ActionButton primaryButton;
    public ActionButton secondaryButton;

    public DialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public y0_2 build() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
        // A null title or description leaves that part off the dialog.
        if (title != null) {
            builder.setTitle(title.text);
        }
        if (description != null) {
            builder.setMessage(description.key);
        }
        // Stays null when lottieEnabled is false and is handed to the wrapper as null.
        LottieAnimationView animation = null;
        if (lottieEnabled) {
            animation = new LottieAnimationView(activity);
            animation.setAnimation(lottieRes);
            animation.playAnimation();
            LinearLayout frame = new LinearLayout(activity);
            // The animation fills the dialog's width at a fixed height from f5_2.g(activity, 120),
            // and the frame becomes the dialog's custom view.
            frame.addView(animation, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, f5_2.g(activity, 120)));
            builder.setView(frame);
        }
        // A one-element array because the lambdas need an effectively final variable, yet the
        // wrapper exists only after create(); clicks come later, when built[0] is already set.
        final y0_2[] built = new y0_2[1];
        if (primaryButton != null) {
            // The action is read once here, so replacing the button's action after build has no
            // effect on the dialog.
            final Object action = primaryButton.getAction();
            builder.setPositiveButton(primaryButton.getTitle(), (d, which) -> run(action, built[0], d, which));
            // An icon resource of 0 means the button gets no icon.
            if (primaryButton.getIconRes() != 0) {
                builder.setPositiveButtonIcon(activity.getDrawable(primaryButton.getIconRes()));
            }
        }
        if (secondaryButton != null) {
            final Object action = secondaryButton.getAction();
            builder.setNegativeButton(secondaryButton.getTitle(), (d, which) -> run(action, built[0], d, which));
            if (secondaryButton.getIconRes() != 0) {
                builder.setNegativeButtonIcon(activity.getDrawable(secondaryButton.getIconRes()));
            }
        }
        built[0] = new y0_2(builder.create(), animation);
        return built[0];
    }

    /**
     * Only the first matching type is used; an action of none of the three types, null included,
     * is ignored.
     */
    private static void run(Object action, y0_2 dialog, DialogInterface d, int which) {
        if (action instanceof PermissionCallback) {
            ((PermissionCallback) action).onAccessibilityRequested(dialog);
        } else if (action instanceof View.OnClickListener) {
            // which is the positive or negative button constant here, so getButton returns the
            // button that was clicked; a DialogInterface that is not an AlertDialog gives the
            // listener null.
            View button = d instanceof AlertDialog ? ((AlertDialog) d).getButton(which) : null;
            ((View.OnClickListener) action).onClick(button);
        } else if (action instanceof Runnable) {
            ((Runnable) action).run();
        }
    }
}
