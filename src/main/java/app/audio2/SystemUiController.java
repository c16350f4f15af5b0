/*
 * Keeps one overlay view in step with system UI visibility and passes the outcome to registered
 * status-bar parts. Layout changes record the overlay's screen Y and then re-run applyVisibility
 * with the view's current flags; visibility changes run it directly. applyVisibility turns the
 * flags, screenY and API level into a VisibilityEvent, stores it in stateFlags, and updates each
 * listener entry according to its kind. release detaches the overlay and clears the static
 * instance and the listeners.
 */
package app.audio2;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowInsets;
import android.view.WindowManager;

import app.statusbar.StatusBarController;
import app.statusbar.sheet.ListenerEntry;
import app.statusbar.sheet.StatusBarOverlay;
import ui.animation.BatteryBarController;

import java.util.concurrent.CopyOnWriteArrayList;

public final class SystemUiController implements View.OnLayoutChangeListener, View.OnSystemUiVisibilityChangeListener, View.OnApplyWindowInsetsListener {
    public static SystemUiController instance;
    /**
     * Holds ListenerEntry objects; the copy-on-write list lets applyVisibility iterate a snapshot
     * even if entries change during dispatch.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public boolean initialized;
    public View overlayView;
    public VisibilityEvent stateFlags;
    /**
     * Top edge of the overlay on screen, set by onLayoutChange. Below API 31 a value of zero
     * changes how the flags are read.
     */
    public int screenY;

    public final void release() {
        // The view is removed from the window manager only while it has a parent, because removing
        // a detached view makes WindowManager throw.
        View view = this.overlayView;
        if (view != null) {
            Object systemService = view.getContext().getSystemService("window");
            ViewManager viewManager = (WindowManager) systemService;
            if (view.getParent() != null) {
                viewManager.removeView(view);
            }
        }
        View view2 = this.overlayView;
        if (view2 != null) {
            view2.removeOnLayoutChangeListener(this);
        }
        this.listeners.clear();
        // With the overlay cleared, later visibility and layout callbacks return without doing
        // anything.
        this.overlayView = null;
        instance = null;
    }

    public final void applyVisibility(int flags) {
        boolean hasNavigationBar = (flags & 1) == 1;
        boolean isStatusBarHidden = (flags & 4) == 4;
        boolean tryToShow = isStatusBarHidden && hasNavigationBar;
        if (Build.VERSION.SDK_INT >= 31) {
            // From API 31 only the fullscreen bit decides both states
            tryToShow = isStatusBarHidden;
            hasNavigationBar = isStatusBarHidden;
        } else {
            // Below API 31, tryToShow ends as bit 4 and bit 1 when screenY is 0, and as bit 4
            // alone otherwise. hasNavigationBar ends as bit 4 or screenY being 0. Example: flags 4
            // with screenY 0 gives (false, true); flags 4 with screenY 24 gives (true, true);
            // flags 0 with screenY 24 gives (false, false).
            if (this.screenY == 0) {
                hasNavigationBar = true;
            } else {
                tryToShow = isStatusBarHidden;
            }
            if (isStatusBarHidden || this.screenY == 0) {
                hasNavigationBar = true;
            } else {
                hasNavigationBar = false;
            }
        }
        VisibilityEvent event = new VisibilityEvent(tryToShow, hasNavigationBar);
        this.stateFlags = event;
        // Each entry is checked against the event just stored. Kind 0 is a StatusBarOverlay, kind
        // 1 is a BatteryBarController, and any other kind is a StatusBarController.
        for (ListenerEntry listenerEntry : (CopyOnWriteArrayList<ListenerEntry>) this.listeners) {
            VisibilityEvent state = this.stateFlags;
            int kind = listenerEntry.kind;
            Object target = listenerEntry.target;
            switch (kind) {
                case 0:
                    StatusBarOverlay statusBarOverlay = (StatusBarOverlay) target;
                    if (Build.VERSION.SDK_INT >= 31) {
                        statusBarOverlay.isVisible = true;
                        statusBarOverlay.updateLayout();
                        break;
                    } else if (statusBarOverlay.forceDisabledInFullscreen && state.isStatusBarHiddenModeAlwaysHide) {
                        statusBarOverlay.isVisible = false;
                        statusBarOverlay.updateLayout();
                        break;
                    } else {
                        // Shown when showInFullscreen is set or when try-to-show mode is off.
                        statusBarOverlay.isVisible = statusBarOverlay.showInFullscreen || !state.isStatusBarHiddenModeTryToShow;
                        statusBarOverlay.updateLayout();
                        break;
                    }
                case 1:
                    BatteryBarController batteryBarController = (BatteryBarController) target;
                    // The battery bar hides only in always-hide mode while showWhenCharging is
                    // off.
                    if (state.isStatusBarHiddenModeAlwaysHide && !batteryBarController.showWhenCharging) {
                        batteryBarController.setVisibleAnimated(false);
                        break;
                    } else {
                        batteryBarController.setVisibleAnimated(true);
                        break;
                    }
                default:
                    StatusBarController statusBarController = (StatusBarController) target;
                    // Tablets follow the try-to-show flag; other devices follow the always-hide
                    // flag.
                    if (statusBarController.isTablet) {
                        statusBarController.setVisible(!state.isStatusBarHiddenModeTryToShow);
                        break;
                    } else {
                        statusBarController.setVisible(!state.isStatusBarHiddenModeAlwaysHide);
                        break;
                    }
            }
        }
    }

    @Override // android.view.View.OnSystemUiVisibilityChangeListener
    public void onSystemUiVisibilityChange(int visibility) {
        View view = this.overlayView;
        if (view == null) {
            return;
        }
        applyVisibility(visibility);
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        Log.d("SysUiController", "onApplyWindowInsets");
        // Logs, then defers to the view's own inset handling and returns that result unchanged.
        WindowInsets onApplyWindowInsets = view.onApplyWindowInsets(windowInsets);
        return onApplyWindowInsets;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        View view2 = this.overlayView;
        if (view2 != null) {
            int[] location = new int[2];
            view2.getLocationOnScreen(location);
            // screenY must be stored before applyVisibility runs, since below API 31 that method
            // reads it.
            this.screenY = location[1];
            View view3 = this.overlayView;
            if (view3 != null) {
                applyVisibility(view3.getSystemUiVisibility());
            }
        }
    }
}
