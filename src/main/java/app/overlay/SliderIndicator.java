/*
 * Shows a small circular indicator near a touch point, sliding it down from the top edge. show
 * inflates and colors a fresh IndicatorView. animateTo then adds it as a window centered on the
 * touch x and starts a ValueAnimator driven by PositionUpdateListener and
 * IndicatorAnimatorListener. show also posts a DispatchRunnable on the handler after hideDelay.
 * When an off-screen animation ends or is cancelled, the listener removes and destroys the view
 * and clears indicatorView, which lets the next show build a new one.
 */
package app.overlay;

import app.coroutine.Assertions;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;

import com.google.android.gms.internal.measurement.f5_2;
import com.google.android.gms.internal.measurement.k4_2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evrelix.statusbar.R;
import com.evrelix.statusbar.service.MyAccessibilityService;
import com.evrelix.statusbar.service.ui.indicator.IndicatorView;

import app.slider.NumberFormatUtils;

import prefs.PrefsNameProvider;

import app.compat.CompatHelper;

import app.text.TextBuilder;

import app.callback.DispatchRunnable;

import app.indicator.IndicatorDimensions;
import app.indicator.IndicatorStyle;

import app.lifecycle.Destroyable;

public final class SliderIndicator implements Destroyable {

    public final Context context;
    /**
     * Extra vertical offset added to the resting y of the slider window.
     */
    public final int margin;
    /**
     * Milliseconds between show and the run of the posted DispatchRunnable.
     */
    public final long hideDelay;
    /**
     * Created on the constructing thread, which must therefore have a Looper; posted runnables run
     * on that thread.
     */
    public final Handler handler;
    public final WindowManager windowManager;
    public IndicatorView indicatorView;
    public ValueAnimator animator;
    public static SliderIndicator instance;
    public boolean enabled;

    public SliderIndicator(MyAccessibilityService service) {
        service.getClass();
        this.context = service;
        Object systemService = service.getSystemService("window");
        systemService.getClass();
        this.windowManager = (WindowManager) systemService;
        this.handler = new Handler();
        SharedPreferences prefs = service.getSharedPreferences(PrefsNameProvider.getPrefsName(service), 0);
        prefs.getClass();
        this.enabled = prefs.getBoolean(service.getString(R.string.key_show_indicator_toggle), service.getResources().getBoolean(R.bool.default_show_indicator_toggle));
        this.margin = f5_2.g(service, 52);
        this.hideDelay = 800L;
        SliderIndicator.instance = this;
    }

    /**
     * Slides the current view to the given state. indicatorView must already be set, because both
     * branches dereference it. The x argument is used only when going on screen.
     */
    public final void animateTo(SliderState state, int x) {
        int startVal;
        int endVal;
        switch (state) {
            case OFF_SCREEN: {
                startVal = f5_2.o(this.context) + this.margin;
                View indicatorView = this.indicatorView;
                indicatorView.getClass();
                // This is the reverse of the on-screen run: from the resting y to one view height
                // above y=0, for example 152 to -48 for a resting y of 152 and a height of 48.
                endVal = -indicatorView.getHeight();
                break;
            }
            case ON_SCREEN: {
                View indicatorView = this.indicatorView;
                if (indicatorView == null) {
                    Exception e = new Exception("Indicator view was null. This should not happen.");
                    Log.e("SuperStatusBar", "", e);
                    FirebaseCrashlytics.getInstance().recordException(e);
                } else {
                    // The window is sized from the CIRCLE style's dimensions, which matches the
                    // style that show sets on the view.
                    IndicatorDimensions dimensions = k4_2.s(IndicatorStyle.CIRCLE, this.context);
                    int width = dimensions.width;
                    int height = dimensions.height;
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                            width, height, 2032, 67109400, -3
                    );
                    // Centers the window horizontally on x: with x at 540 and a width of 120, the
                    // left edge sits at 480.
                    params.x = x - width / 2;
                    params.y = f5_2.o(this.context) + this.margin;
                    params.gravity = 51;
                    ViewManager windowManager = this.windowManager;
                    windowManager.getClass();
                    // A view that is already attached is not added again, so animating on screen
                    // twice does not add it twice.
                    if (indicatorView.getParent() == null) {
                        windowManager.addView(indicatorView, params);
                    }
                }
                View indicatorView2 = this.indicatorView;
                indicatorView2.getClass();
                startVal = -indicatorView2.getHeight();
                endVal = f5_2.o(this.context) + this.margin;
                break;
            }
            default: {
                Assertions.unreachable();
                return;
            }
        }
        // Cancelling the prior run lets its listener finish its teardown before this animator
        // replaces it as the one onDestroy will cancel.
        ValueAnimator previousAnimator = this.animator;
        if (previousAnimator != null) {
            previousAnimator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofInt(startVal, endVal);
        animator.setDuration(350L);
        animator.setInterpolator(new OvershootInterpolator());
        animator.addUpdateListener(new PositionUpdateListener(this, animator, 1));
        // The argument order differs from MainIndicator: the state goes in the target slot and
        // this indicator in the argument slot, which is what kind 1 expects.
        animator.addListener(new IndicatorAnimatorListener(state, 1, this));
        animator.start();
        this.animator = animator;
    }

    public final void show(int icon, Float touchX, int screenWidth) {
        // Does nothing while disabled or while a view already exists, so a second call during one
        // show cycle is ignored.
        if (this.enabled && this.indicatorView == null) {
            int edgeMargin = f5_2.g(this.context, 80);
            int x;
            // A null touch position centers the indicator. Otherwise the touch x is clamped to
            // keep edgeMargin from each side. For example, a screenWidth of 1080, an edgeMargin of
            // 200 and a touch at 50 give an x of 200, while a touch at 600 stays 600.
            if (touchX == null) {
                x = screenWidth / 2;
            } else {
                int tx = (int) touchX.floatValue();
                x = CompatHelper.coerceInInt(tx, edgeMargin, screenWidth - edgeMargin);
            }
            IndicatorView view = (IndicatorView) LayoutInflater.from(this.context).inflate(
                    R.layout.indicator_main_slider, null
            );
            // The accent and background colors are read from the preferences, with the color
            // resources as defaults, and applied at once.
            Context viewContext = view.getContext();
            int accent = NumberFormatUtils.getPreferences(viewContext, viewContext, 0).getInt(
                    viewContext.getString(R.string.key_indicator_accent_color),
                    viewContext.getColor(R.color.default_indicator_accent_color)
            );
            view.setIndicatorAccentColorNow(accent);
            Context context = view.getContext();
            context.getClass();
            int bg = TextBuilder.getPreferences(context, 0).getInt(
                    context.getString(R.string.key_indicator_background_color),
                    context.getColor(R.color.default_indicator_background_color)
            );
            view.setIndicatorBackgroundColorNow(bg);
            view.setIcon(icon);
            view.setIndicatorStyle(IndicatorStyle.CIRCLE);
            // Stored before animateTo, which reads this field.
            this.indicatorView = view;
            this.animateTo(SliderState.ON_SCREEN, x);
            // Posted after hideDelay with the same x and this indicator.
            Runnable r = new DispatchRunnable(x, 1, this);
            this.handler.postDelayed(r, this.hideDelay);
        }
    }

    @Override
    public final void onDestroy() {
        SliderIndicator.instance = null;
        // This is the same teardown as the listener's off-screen path, preceded by a cancel; the
        // null and parent checks make a repeated call do nothing.
        ValueAnimator previousAnimator = this.animator;
        if (previousAnimator != null) {
            previousAnimator.cancel();
        }
        View view = this.indicatorView;
        ViewManager windowManager = this.windowManager;
        windowManager.getClass();
        if (view != null && view.getParent() != null) {
            windowManager.removeView(view);
        }
        IndicatorView indicatorView = this.indicatorView;
        if (indicatorView != null) {
            indicatorView.onDestroy();
        }
        this.indicatorView = null;
    }
}
