/*
 * Routes a View click to one of nine actions chosen by the index passed to the constructor,
 * casting the shared target object to the type that branch expects. The index and the target's
 * type must agree, or the first click throws ClassCastException rather than the constructor. The
 * branches either forward to a callback held by the target or directly toggle a drop-down list,
 * clear a field, or mask and unmask a password.
 */
package app.actions;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.datepicker.p_2;
import com.evrelix.dropdowntipslist.DropDownList;
import com.evrelix.statusbar.R;
import com.evrelix.statusbar.app.ui.home.MainActivity;
import com.evrelix.statusbar.app.ui.permissions.PermissionActivity;

import appearance.ActiveSession;
import input.ClearableField;
import input.InputTarget;
import input.PasswordField;
import ui.permissions.PermissionInfo;
import tile.TileButtonData;
import ui.tips.ViewUpdateRunnable;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Kept as Object so one listener class can serve every branch; each case casts it to its own
     * type.
     */
    public final Object target;
    public final int index;

    public ClickHandler(int i, Object obj) {
        index = i;
        target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0 -> {
                TileButtonData t = (TileButtonData) target;
                int i = MainActivity.DEFAULT_VALUE;
                // Runs the Runnable stored on the tile data, so the tile itself decides what the
                // click does.
                t.onClick.run();
            }
            case 1 -> {
                p_2 picker = (p_2) target;
                picker.o();
                // throws a NullPointerException if o() returns
                throw null;
            }
            case 2 -> {
                ActiveSession session = (ActiveSession) target;
                session.apply();
            }
            case 3 -> {
                DropDownList dropDownList = (DropDownList) target;
                // Collapsing shows the summary row and its overlay and hides the content;
                // expanding uses INVISIBLE rather than GONE, which keeps the collapsed row's space
                // in the layout while the content appears.
                if (dropDownList.expanded) {
                    dropDownList.collapsedView.setVisibility(View.VISIBLE);
                    dropDownList.collapsedOverlay.setVisibility(View.VISIBLE);
                    dropDownList.contentView.setVisibility(View.GONE);
                    dropDownList.arrowView.setImageResource(R.drawable.ic_arrow_down);
                } else {
                    dropDownList.collapsedView.setVisibility(View.INVISIBLE);
                    dropDownList.collapsedOverlay.setVisibility(View.INVISIBLE);
                    dropDownList.contentView.setVisibility(View.VISIBLE);
                    dropDownList.arrowView.setImageResource(R.drawable.ic_arrow_up);
                }
                // Flipped only after the views change, so the branch above always acts on the
                // state from before this click.
                dropDownList.expanded = !dropDownList.expanded;
            }
            case 4 -> {
                ViewUpdateRunnable viewUpdateRunnable = (ViewUpdateRunnable) target;
                viewUpdateRunnable.run();
            }
            case 5 -> {
                PermissionInfo permissionInfo = (PermissionInfo) target;
                int i2 = PermissionActivity.DEFAULT_POSITION;
                permissionInfo.onClick.run();
            }
            case 6 -> {
                ClearableField clearableField = (ClearableField) target;
                // With no EditText the click does nothing, not even a refresh; a null Editable
                // still lets refresh() run.
                if (clearableField.editText != null) {
                    Editable text = clearableField.editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearableField.refresh();
                }
            }
            case 7 -> {
                InputTarget inputTarget = (InputTarget) target;
                inputTarget.toggle();
            }
            default -> {
                PasswordField passwordField = (PasswordField) target;
                TextView textView = passwordField.textView;
                if (textView == null) {
                    return;
                }
                // Saved before the transformation changes, because swapping the transformation
                // method can reset the cursor; it is restored below so typing continues where it
                // was.
                int selectionEnd = textView.getSelectionEnd();
                TextView textView2 = passwordField.textView;
                // True only when the text is currently masked; then the mask is removed, otherwise
                // the shared PasswordTransformationMethod instance is applied.
                boolean z = textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod);
                TextView textView3 = passwordField.textView;
                if (z) {
                    textView3.setTransformationMethod(null);
                } else {
                    textView3.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // getSelectionEnd() returns -1 when there is no cursor, and that case is skipped.
                if (selectionEnd >= 0) {
                    passwordField.textView.setSelection(selectionEnd);
                }
                passwordField.refresh();
            }
        }
    }
}
