/*
 * Owns the battery bar shown in the status bar overlay, from setup to teardown. The constructor
 * takes the overlay and the shared SystemUiController, builds its three listeners, reads two flags
 * and calls setEnabled with the saved enabled preference. Enabling inflates the view once, applies
 * the saved colors, thresholds, height, offset and alignment, posts a side-padding task,
 * subscribes to the shared BatteryMonitor, adds the view to the overlay's battery bar container
 * and registers the remaining listeners. Disabling and onDestroy both go through release, which
 * removes the same listener objects that enabling added. The most recently built controller is
 * kept in the static instance field.
 */
package ui.animation;

import app.statusbar.sheet.StatusBarOverlay;
import app.statusbar.sheet.ListenerEntry;
import app.statusbar.sheet.ConfigListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.evrelix.statusbar.R;
import com.evrelix.statusbar.service.MyAccessibilityService;
import com.evrelix.statusbar.service.ui.batterybar.BatteryBarView;

import app.audio2.BatteryMonitor;
import app.audio2.SystemUiController;

import app.settings.AppHelpers;

import app.lifecycle.Destroyable;

import layout.ContainerType;

import bar.BarAlignment;

import java.util.Objects;

/**
 * Controls the {@link BatteryBarView} in a guarded and destroyable way.
 */
public final class BatteryBarController implements Destroyable {
    /**
     * The accessibility service doubles as the Context for inflation, preferences and the
     * application context.
     */
    public final MyAccessibilityService context;
    public final StatusBarOverlay notifier;
    public final SystemUiController settingsStore;

    /**
     * Each listener is created once in the constructor, so release removes the very objects that
     * setEnabled added.
     */
    public final BatteryListener batteryListener;
    public final ListenerEntry serviceListener;
    public final ConfigListener accessibilityListener;

    /**
     * Set when the bar is enabled; release unsubscribes from it only if it is set.
     */
    public BatteryMonitor batteryMonitor;
    public BatteryBarView barView;
    /**
     * Loaded from the charging-animated preference; BatteryListener checks it before turning the
     * shimmer on or off.
     */
    public boolean showWhenLow;
    /**
     * Loaded from the shown-in-fullscreen preference.
     */
    public boolean showWhenCharging;
    /**
     * The configured offset; updateBarPosition combines it with the bar height to get barOffset,
     * the y position actually applied.
     */
    public float barOffsetBase;
    public float barOffset;
    /**
     * Kept so that a new fade, or release, can cancel the fade that is running.
     */
    public ValueAnimator alphaAnimator;

    /**
     * Set by the constructor and cleared by onDestroy.
     */
    public static BatteryBarController instance;

    public BatteryBarController(MyAccessibilityService context) {
        this.context = context;
        // StatusBarOverlay.instance must exist before construction; getClass() throws
        // NullPointerException right here if it does not.
        StatusBarOverlay bar = StatusBarOverlay.instance;
        
        bar.getClass();
        this.notifier = bar;
        // The shared SystemUiController is created on first use and reused after that.
        if (SystemUiController.instance == null) {
            this.context.getApplicationContext().getClass();
            SystemUiController.instance = new SystemUiController();
        }
        SystemUiController system = SystemUiController.instance;
        
        system.getClass();
        this.settingsStore = system;
        this.batteryListener = new BatteryListener(this);
        this.serviceListener = new ListenerEntry(this, 1);
        this.accessibilityListener = new ConfigListener(this, 1);
        this.showWhenLow = AppHelpers.Companion.isBatteryBarChargingAnimated(this.context);
        this.showWhenCharging = AppHelpers.Companion.isBatteryBarShownInFullscreen(this.context);
        // The instance is published before setEnabled runs.
        BatteryBarController.instance = this;
        // When the preference is off this goes straight to release, which on a new controller
        // removes listeners that were never added.
        this.setEnabled(AppHelpers.Companion.isBatteryBarEnabled(this.context));
    }

    /**
     * Release the resources used by this controller.
     */
    public final void release() {
        // Cancelling first means no further fade updates arrive while the view is being torn down.
        if (this.alphaAnimator != null) {
            this.alphaAnimator.cancel();
        }

        if (this.barView != null) {
            // The view is destroyed and then detached from the overlay's battery bar container.
            this.barView.onDestroy();
            BatteryBarView view = this.barView;
            
            view.getClass();
            this.notifier.removeViewFrom(view, ContainerType.BATTERY_BAR);
        }

        // Clearing the field lets a later setEnabled(true) inflate a fresh view.
        this.barView = null;

        if (this.batteryMonitor != null) {
            BatteryListener batteryListener = this.batteryListener;
            batteryListener.getClass();
            // Only this controller's listener is removed; the monitor itself is shared and stays
            // alive.
            this.batteryMonitor.listeners.remove(batteryListener);
        }

        SystemUiController statusBarService = this.settingsStore;
        statusBarService.getClass();
        ListenerEntry serviceListenerWrapper = this.serviceListener;
        serviceListenerWrapper.getClass();
        statusBarService.listeners.remove(serviceListenerWrapper);


        if (MyAccessibilityService.instance != null) {
            ConfigListener accessibilityServiceListenerWrapper = this.accessibilityListener;
            accessibilityServiceListenerWrapper.getClass();
            MyAccessibilityService accessibilityService = MyAccessibilityService.instance;
            accessibilityService.configListeners.remove(accessibilityServiceListenerWrapper);
        }
    }

    /**
     * Enables or disables the controller.
     *
     * @param enabled whether to enable or disable the controller
     */
    public final void setEnabled(boolean enabled) {
        if (enabled) {
            // Full setup runs only when no view exists, i.e. on first enable or after release;
            // otherwise only the accessibility listener is added again below.
            if (this.barView == null) {
                Context widgetContext = context;
                // Inflated without a parent; the overlay attaches it later through addViewTo.
                BatteryBarView obj = (BatteryBarView) LayoutInflater.from(widgetContext).inflate(R.layout.battery_bar, null);
                obj.getClass();
                this.barView = obj;

                int normalColor = AppHelpers.Companion.getBatteryBarColor(widgetContext);
                BatteryBarView view = this.barView;
                if (view != null) {
                    view.setColorNormal(normalColor);
                }

                int height = AppHelpers.Companion.getBatteryBarHeight(widgetContext);
                BatteryBarView view9 = this.barView;
                if (view9 != null) {
                    view9.setBarHeight(height);
                    // The height is applied to the view first, then the position is computed from
                    // the same value.
                    updateBarPosition(height);
                }

                float offset = AppHelpers.Companion.getBatteryBarOffset(widgetContext);
                BatteryBarView view10 = this.barView;
                if (view10 != null) {
                    barOffsetBase = offset;
                    // The view has not been laid out yet, so getHeight() returns 0 here; the next
                    // call, using the saved height, sets the final position.
                    updateBarPosition(view10.getHeight());
                }

                this.updateBarPosition(height);

                int normalColor2 = AppHelpers.Companion.getBatteryBarColor(widgetContext);
                BatteryBarView view6 = this.barView;
                if (view6 != null) {
                    view6.setColorNormal(normalColor2);
                }

                int colorLow = AppHelpers.Companion.getBatteryBarColorLow(widgetContext);
                BatteryBarView view7 = this.barView;
                if (view7 != null) {
                    view7.setColorLow(colorLow);
                }

                int colorHigh = AppHelpers.Companion.getBatteryBarColorHigh(widgetContext);
                BatteryBarView view8 = this.barView;
                if (view8 != null) {
                    view8.setColorHigh(colorHigh);
                }

                int valueLow = AppHelpers.Companion.getBatteryBarValueLow(widgetContext);
                BatteryBarView view2 = this.barView;
                if (view2 != null) {
                    view2.setValueLow(valueLow);
                }

                int valueHigh = AppHelpers.Companion.getBatteryBarValueHigh(widgetContext);
                BatteryBarView view3 = this.barView;
                if (view3 != null) {
                    view3.setValueHigh(valueHigh);
                }

                boolean useLowHighColors = AppHelpers.Companion.isBatteryBarUseLowHighColors(widgetContext);
                BatteryBarView view4 = this.barView;
                if (view4 != null) {
                    view4.setUseLowHighColors(useLowHighColors);
                }

                BarAlignment barAlignment = AppHelpers.Companion.getBatteryBarAlignment(widgetContext);
                BatteryBarView view5 = this.barView;
                if (view5 != null) {
                    view5.setBarAlignment(barAlignment);
                }

                BatteryBarView nnView = this.barView;
                if (nnView == null) {
                    nnView.getClass();
                }
                // View.post waits until the view is attached and its handler runs the task, so the
                // padding is applied after addViewTo below.
                nnView.post(new DeferredTask(this, 0));
                BatteryMonitor monitor = BatteryMonitor.instance;
                // The shared monitor is created on first use from the application context and
                // stored for other users.
                if (monitor == null) {
                    Context nnContext = Objects.requireNonNull(widgetContext.getApplicationContext());
                    monitor = new BatteryMonitor(nnContext);
                    BatteryMonitor.instance = monitor;
                }
                monitor.getClass();
                BatteryListener listenerWrapper = this.batteryListener;
                listenerWrapper.getClass();
                monitor.listeners.add(listenerWrapper);
                // Asks the monitor to notify its listeners, which now include the one just added.
                monitor.notifyListeners();
                this.batteryMonitor = monitor;
                BatteryBarView view11 = this.barView;
                
                view11.getClass();
                // The view is added to the overlay only after it is fully configured.
                this.notifier.addViewTo(view11, ContainerType.BATTERY_BAR);
                SystemUiController settingsStore = this.settingsStore;
                
                settingsStore.getClass();
                ListenerEntry serviceListener = this.serviceListener;
                serviceListener.getClass();
                settingsStore.listeners.add(serviceListener);
            }
            // Runs on every enable call, including when the view already existed.
            if (MyAccessibilityService.instance != null) {
                MyAccessibilityService nnService = MyAccessibilityService.instance;
                ConfigListener accessibilityListener = this.accessibilityListener;
                accessibilityListener.getClass();
                nnService.configListeners.add(accessibilityListener);
            }
            return;
        }
        // Disabling does nothing except release.
        this.release();
    }

    /**
     * Fades the battery bar in or out.
     *
     * @param visible whether the bar should be visible
     */
    public final void setVisibleAnimated(boolean visible) {
        ValueAnimator alphaAnimator;
        float toAlpha = (visible ? 1f : 0f);
        BatteryBarView view = this.barView;
        float fromAlpha;
        // Without a view the start value is 1, so a fade-in is skipped and a fade-out runs with
        // nothing to show.
        fromAlpha = (view != null ? view.getAlpha() : 1f);
        // No animation starts when the current alpha already equals the target, and a fade that is
        // running is left alone.
        if (!(fromAlpha == toAlpha)) {
            // The running fade is cancelled and the new one starts from the current alpha, e.g.
            // fading out and paused at 0.4, a show call animates 0.4 to 1 over 200 ms.
            if (this.alphaAnimator != null) {
                alphaAnimator = this.alphaAnimator;
                
                alphaAnimator.cancel();
            }
            ViewAnimatorUpdater updater = new ViewAnimatorUpdater(0, this);
            ValueAnimator nnAnimator = ValueAnimator.ofFloat(fromAlpha, toAlpha);
            nnAnimator.setDuration(200L);
            nnAnimator.addUpdateListener(updater);
            nnAnimator.start();
            this.alphaAnimator = nnAnimator;
            return;
        }
    }

    /**
     * Sets the bar's y position from barOffsetBase and the given height, and does nothing without
     * a view. With base 10, height 5 and status bar 24, 15 < 24 gives y 10; with base 22, 27 >= 24
     * gives y 24 - 5 = 19.
     */
    public final void updateBarPosition(int height) {
        if (this.barView == null) {
            return;
        }
        int statusBarHeight = this.notifier.getStatusBarHeight();
        float offset = barOffsetBase + (float) height;
        // Keep the bar from extending past the status bar height
        barOffset = offset >= (float) statusBarHeight ? (float) statusBarHeight - (float) height : barOffsetBase;
        View view = this.barView;
        view.getClass();
        view.setY(barOffset);
    }

    /**
     * Besides releasing, clears the static instance so the controller can no longer be reached
     * through it.
     */
    @Override public void onDestroy() {
        this.release();
        instance = null;
    }
}
