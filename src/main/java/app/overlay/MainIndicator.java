/*
 * Shows a floating indicator window and slides it vertically between a resting position near the
 * top and a spot just above the screen edge. The constructor reads whether the indicator is
 * enabled, registers the static instance and builds the view hierarchy through createView.
 * setState adds the container through addContainer when moving on screen and starts a
 * ValueAnimator. Its PositionUpdateListener moves the window each frame, and its
 * IndicatorAnimatorListener stores the final WindowState and removes the window once it is off
 * screen. onDestroy cancels any animation and releases the window and the view.
 */
package app.overlay;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import app.tasks.MappingFunction;

import com.google.android.gms.internal.measurement.f5_2;
import com.google.android.gms.internal.measurement.k4_2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evrelix.statusbar.R;
import com.evrelix.statusbar.service.MyAccessibilityService;
import com.evrelix.statusbar.service.ui.indicator.IndicatorView;

import errors.ErrorReporter;

import app.util.CollectionUtils;
import kotlin.collections.MapsKt;

import java.util.Map;
import java.util.Set;

import app.slider.NumberFormatUtils;

import app.ui.ViewHelper;

import prefs.PrefsNameProvider;

import kotlin.Pair;

import app.compat.CompatHelper;

import app.adview.AdHelper;

import app.indicator.IndicatorDimensions;
import app.indicator.IndicatorStyle;

import app.lifecycle.Destroyable;

public final class MainIndicator implements Destroyable {

    /**
     * Holds the last constructed indicator; onDestroy clears it and a new constructor call
     * overwrites it.
     */
    public static MainIndicator instance;
    public final Context context;
    /**
     * Extra offset added to the resting y, both in addContainer and in each animation direction.
     */
    public final int margin;
    public final boolean stopAtScreenEdge;
    public final boolean showValueAsPct;
    public final WindowManager windowManager;
    public FrameLayout container;
    public IndicatorView indicatorView;
    public ValueAnimator animator;
    /**
     * Starts at OFF_SCREEN. setState moves it to an ANIMATING value, and the animation listener
     * writes the final ON_SCREEN or OFF_SCREEN.
     */
    public WindowState state;
    public boolean showIndicator;

    public MainIndicator(MyAccessibilityService service) {
        service.getClass();
        this.context = service;
        MyAccessibilityService.Companion.getClass();
        Object systemService = service.getSystemService("window");
        systemService.getClass();
        this.windowManager = (WindowManager) systemService;
        SharedPreferences prefs = service.getSharedPreferences(PrefsNameProvider.getPrefsName(service), 0);
        prefs.getClass();
        // The enabled flag comes from the shared preferences, falling back to the boolean resource
        // default when unset.
        this.showIndicator = prefs.getBoolean(service.getString(R.string.key_show_indicator_main), service.getResources().getBoolean(R.bool.default_show_indicator_main));
        this.showValueAsPct = true;
        this.stopAtScreenEdge = true;
        this.margin = f5_2.g(service, 32);
        this.state = WindowState.OFF_SCREEN;
        MainIndicator.instance = this;
        // With the indicator disabled no view is built, so container stays null.
        if (this.showIndicator) {
            this.createView();
        }
    }

    /**
     * Adds the container to the window manager at the resting y. It does nothing when there is no
     * container or it is already attached, so repeated calls have no further effect.
     */
    public final void addContainer() {
        View view = this.container;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                -2, -2, 2032, 792, -3
        );
        // This equals the end value of the on-screen animation; the first animation frame then
        // replaces it with the start value.
        params.y = f5_2.o(this.context) + this.margin;
        params.gravity = 51;
        ViewManager windowManager = this.windowManager;
        windowManager.getClass();
        if (view != null && view.getParent() == null) {
            windowManager.addView(view, params);
        }
    }

    /**
     * Only ON_SCREEN and OFF_SCREEN as the requested end position start an animation. A request
     * for the current state is ignored.
     */
    public final void setState(WindowState state) {
        if (this.state != state) {
            // Reversing direction mid-animation cancels the running animator first, and its
            // listener stores that animation's target state straight away. So an interrupted
            // slide-out is recorded as OFF_SCREEN and its window removed, and the new slide-in
            // then adds the window again.
            if ((this.state == WindowState.ANIMATING_ON_SCREEN && state == WindowState.OFF_SCREEN) || (this.state == WindowState.ANIMATING_OFF_SCREEN && state == WindowState.ON_SCREEN)) {
                ValueAnimator currentAnimator = this.animator;
                if (currentAnimator != null) {
                    currentAnimator.cancel();
                }
            }
            // Maps the requested end state to its in-progress state; if that already matches, the
            // same animation is running and nothing new starts. For example, two ON_SCREEN calls
            // in a row start only one animation.
            WindowState st = state == WindowState.ON_SCREEN ? WindowState.ANIMATING_ON_SCREEN : WindowState.ANIMATING_OFF_SCREEN;
            if (this.state != st) {
                this.state = st;
                int startVal;
                int endVal;
                switch (state) {
                    case ON_SCREEN: {
                        try {
                            addContainer();
                        } catch (WindowManager.BadTokenException e) {
                            Log.e("SuperStatusBar", "", e);
                            FirebaseCrashlytics.getInstance().recordException(e);
                        } catch (IllegalStateException e2) {
                            // The report message joins these key-value pairs with commas, giving
                            // the requested and current state plus the display flags.
                            Pair[] pairs = new Pair[]{
                                    new Pair("toState", state),
                                    new Pair("indicatorPositionState", this.state),
                                    new Pair("showIndicatorMain", this.showIndicator),
                                    new Pair("showIndicatorValueAsPct", this.showValueAsPct),
                                    new Pair("stopIndicatorAtScreenEdge", this.stopAtScreenEdge),
                                    new Pair("showIndicatorMain", this.showIndicator)
                            };
                            Map details = MapsKt.mapOf(pairs);
                            Log.e("SuperStatusBar", "", e2);
                            Set entries = details.entrySet();
                            String message = entries != null ? CollectionUtils.joinToString(entries, ", ", null, null, new MappingFunction(4), 30) : "Exception";
                            FirebaseCrashlytics.getInstance().recordException(new Exception(message, e2));
                        }
                        View view = this.container;
                        view.getClass();
                        // Starting one container height above y=0 hides the window fully. For a
                        // height of 60 and a resting y of 100, the value runs from -60 to 100,
                        // overshooting a little past 100 before settling.
                        startVal = -view.getHeight();
                        endVal = f5_2.o(this.context) + this.margin;
                        break;
                    }
                    case OFF_SCREEN: {
                        startVal = f5_2.o(this.context) + this.margin;
                        View view = this.container;
                        view.getClass();
                        // This is the reverse run, for example 100 to -60; the listener removes
                        // the window once it finishes.
                        endVal = -view.getHeight();
                        break;
                    }
                    default: {
                        return;
                    }
                }
                ValueAnimator animator = ValueAnimator.ofInt(startVal, endVal);
                animator.setDuration(350L);
                // OvershootInterpolator carries the value past the end before settling back, so
                // the window briefly goes beyond its target.
                animator.setInterpolator(new OvershootInterpolator());
                // Kind 0 tells both listeners that their owner is a MainIndicator. The requested
                // state becomes the end state that IndicatorAnimatorListener records.
                animator.addUpdateListener(new PositionUpdateListener(this, animator, 0));
                animator.addListener(new IndicatorAnimatorListener(this, 0, state));
                animator.start();
                // Kept so that a later reversal or onDestroy can cancel it.
                this.animator = animator;
            }
        }
    }

    /**
     * Builds the container and its IndicatorView once; later calls return early while a container
     * exists.
     */
    public final void createView() {
        if (this.container == null) {
            Context context = this.context;
            View root = LayoutInflater.from(context).inflate(
                    R.layout.indicator_window_container, null, false
            );
            View id = CompatHelper.findDescendantView(root, R.id.indicator);
            // Without the indicator child, the error is reported and the container stays null,
            // leaving nothing to show.
            if (id == null) {
                String msg = "Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.indicator));
                ErrorReporter.report(msg);
                return;
            }
            ViewHelper viewHelper = ViewHelper.bind(id);
            this.container = (FrameLayout) root;
            // The bound target is cast to IndicatorView, so the layout's indicator view must be of
            // that type.
            this.indicatorView = (IndicatorView) viewHelper.target;
            String sizePref = NumberFormatUtils.getPreferences(context, context, 0)
                    .getString(
                            context.getString(R.string.key_indicator_style),
                            context.getString(R.string.default_indicator_style)
                    );
            // The stored style string is resolved to an IndicatorStyle, and that in turn gives the
            // width and height for the indicator's layout params.
            IndicatorStyle style = k4_2.d(context, sizePref);
            IndicatorDimensions dims = k4_2.s(style, context);
            IndicatorView indicatorView = this.indicatorView;
            indicatorView.setLayoutParams(
                    new FrameLayout.LayoutParams(dims.width, dims.height)
            );
            // The background and accent colors, and a second style for the drawn indicator, come
            // from AdHelper rather than from the size preference above.
            int bg = AdHelper.getBackgroundColor(context);
            IndicatorView indicatorView2 = this.indicatorView;
            if (indicatorView2 != null) {
                indicatorView2.setBackgroundColor(bg);
            }
            int a = AdHelper.getAccentColor(context);
            IndicatorView indicatorView3 = this.indicatorView;
            if (indicatorView3 != null) {
                indicatorView3.setAccentColor(a);
            }

            String iconPref = AdHelper.getIndicatorStyle(context);
            IndicatorStyle iconStyle = k4_2.d(context, iconPref);
            IndicatorView indicatorView4 = this.indicatorView;
            if (indicatorView4 != null) {
                indicatorView4.setIndicatorStyle(iconStyle);
            }
        }
    }

    @Override
    public final void onDestroy() {
        MainIndicator.instance = null;
        // Cancelling first lets the animation listener run while the container still exists. The
        // removal below then handles a window that was on screen. Clearing the fields makes any
        // later update frame end its animator.
        ValueAnimator currentAnimator = this.animator;
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        View view = this.container;
        ViewManager windowManager = this.windowManager;
        windowManager.getClass();
        if (view != null && view.getParent() != null) {
            windowManager.removeView(view);
        }
        this.container = null;
        IndicatorView indicator = this.indicatorView;
        if (indicator != null) {
            indicator.onDestroy();
        }
        this.indicatorView = null;
    }
}
