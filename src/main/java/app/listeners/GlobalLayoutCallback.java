package app.listeners;

import android.view.ViewTreeObserver;

import app.autofit.AutoFitTextHelper;

/**
 * Global-layout listener; kind 5 (the only kind used) waits for the first layout of an
 * AutoFitTextHelper's view, then stops listening and measures the characters again at the
 * view's laid-out text size.
 */
public final class GlobalLayoutCallback implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int kind;
    public final AutoFitTextHelper helper;

    public GlobalLayoutCallback(int kind, AutoFitTextHelper helper) {
        if (kind != 5) {
            throw new IllegalArgumentException("No layout callback of kind " + kind);
        }
        this.kind = kind;
        this.helper = helper;
    }

    @Override
    public void onGlobalLayout() {
        helper.textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        helper.measureCharWidths();
    }
}
