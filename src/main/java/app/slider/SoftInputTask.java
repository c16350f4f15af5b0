/*
 * Runnable that, by kind, makes a view match its parent's width or shows the soft keyboard for it.
 */
package app.slider;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class SoftInputTask implements Runnable {
    public final int kind;
    public final View view;

    @Override
    public final void run() {
        View view;
        switch (this.kind) {
            case 0:
                view = this.view;
                // Width -1 is MATCH_PARENT; the existing layout params object is changed in place.
                view.getLayoutParams().width = -1;
                return;
            case 1:
                view = this.view;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            default:
                view = this.view;
                // Flag 1 is SHOW_IMPLICIT, whereas kind 1 passes 0 and looks the service up by
                // name instead of by class.
                view.getContext().getSystemService(InputMethodManager.class).showSoftInput(view, 1);
                return;
        }
    }

    public SoftInputTask(View view, int kind) {
        this.kind = kind;
        this.view = view;
    }
}
