/*
 * Bundles several unrelated helpers in one class: the kind chosen by the constructor decides what
 * the untyped host, binding and extra slots hold and which methods apply. Roles include forwarding
 * ad-load failures to a listener, building job requests and renewing the id after each build,
 * driving constraint-widget measurement and layout with a reused Measure and child list, inflating
 * and showing a bottom card dialog, and acting through get() as a factory. Each method casts the
 * slots to the types its role's constructor stored, so a call on a holder of another role throws
 * ClassCastException.
 */
package ads.bridge;

import android.content.Context;
import android.os.Build;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.work.OverwritingInputMerger;

import com.google.android.gms.internal.measurement.f5_2;
import com.google.android.material.navigation.NavigationView;
import com.evrelix.statusbar.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import app.tasks.DispatchLambda;
import ads.AdvancedSliderLayoutBinding;
import appcontext.ContextHolder;
import androidx.datastore.core.DataStoreFactory;
import androidx.datastore.core.Serializer;
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler;
import check.Checks;
import app.compat.CompatHelper;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import di.CachedFactory;
import di.ValueFactory;
import app.billing.override.BillingError;
import kotlin.coroutines.CoroutineContext;
import guards.CallGuards;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import jobs.JobConstraints;
import jobs.JobData;
import jobs.JobRequest;
import jobs.UriTriggers;
import jobspec.JobSpec;
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import listeners.DispatchAnimationListener;
import logging.AdLog;
import mediation.AdLoadCallback;
import mediation.AdLoadForwardCallback;
import mediation.AdLoadRelayCallback;
import platform.Api33Delegate;
import platform.Api34Delegate;
import providers.InstanceProvider;
import runtime.ContextSource;
import runtime.RuntimeLog;
import app.time.Clock;
import kotlinx.coroutines.CoroutineScopeKt;
import app.session.SessionConfigRepository;
import app.store.Fetcher;

public final class ComponentHolder implements AdLoadCallback, AdLoadRelayCallback, AdLoadForwardCallback, ValueFactory {

    // Selects which role this holder plays and how the three slots are used.
    public final int kind;

    /**
     * Slot meaning depends on kind: for kind 12 it is the UUID, JobSpec and tag set; for kind 11
     * the child list, reused Measure and root container; for kind 10 the parent group, view
     * binding and card; for kind 1 host is the listener the failure callbacks call.
     */
    public Object host;
    public Object binding;
    public Object extra;

    /**
     * Kind 0 keeps the two arguments in host and binding and leaves extra null.
     */
    public ComponentHolder(com.google.ads.mediation.e_2 adapter, com.google.ads.mediation.e_2 listener) {
        this.kind = 0;
        this.host = adapter;
        this.binding = listener;
    }

    /**
     * Kind 12 gives the job a random UUID, a spec keyed by that id's string and the worker class
     * name, and a tag set seeded with the class name; the input merger is set to
     * OverwritingInputMerger.
     */
    public ComponentHolder(Class workerClass) {
        this.kind = 12;
        HashSet newTags = new HashSet();
        this.extra = newTags;
        this.host = UUID.randomUUID();
        this.binding = new JobSpec(((UUID) this.host).toString(), workerClass.getName());
        newTags.add(workerClass.getName());
        ((JobSpec) this.binding).inputMergerClassName = OverwritingInputMerger.class.getName();
    }

    /**
     * Only kind 13 fills slots here, with the shared empty list in both host and binding; any
     * other kind leaves all three slots null.
     */
    public ComponentHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 13:
                List list = Collections.EMPTY_LIST;
                this.binding = list;
                this.host = list;
                break;
        }
    }

    /**
     * Kind 11 starts with an empty list that collectWrapChildren refills, one Measure object that
     * measureChild reuses for every widget, and the root container that layoutChild lays out.
     */
    public ComponentHolder(ConstraintWidgetContainer container) {
        this.kind = 11;
        this.host = new ArrayList();
        this.binding = new BasicMeasure.Measure();
        this.extra = container;
    }

    /**
     * Kind 8 keeps the same view in binding and extra; host is an Api34Delegate on SDK 34 and
     * above, an Api33Delegate on SDK 33, and null below 33.
     */
    public ComponentHolder(NavigationView navigationView) {
        super();
        this.kind = 8;
        this.binding = navigationView;
        this.extra = navigationView;
        int i = Build.VERSION.SDK_INT;
        this.host = i >= 34 ? new Api34Delegate() : i >= 33 ? new Api33Delegate() : null;
    }

    /**
     * Kind 1 stores the listener that the three onAdFailedToLoad methods cast host to.
     */
    public ComponentHolder(MediationAdapterListener listener) {
        this.kind = 1;
        this.host = listener;
    }

    public ComponentHolder(Object host, Object binding, Object extra, int kind) {
        this.kind = kind;
        this.host = host;
        this.binding = binding;
        this.extra = extra;
    }

    /**
     * The views are stored in host, binding and extra in order under the given kind.
     */
    public ComponentHolder(ViewGroup group, View view, View view1, View view2, int kind) {
        this.kind = kind;
        this.host = view;
        this.binding = view1;
        this.extra = view2;
    }

    /**
     * Kind 10 inflates the card layout without attaching it to the group; showDialog adds it
     * later.
     */
    public ComponentHolder(ViewGroup group) {
        this.kind = 10;
        this.host = group;

        View inflatedView = LayoutInflater.from(group.getContext())
                .inflate(R.layout.lower_dialog, null, false);
        // missingId always names the next view to look up, so when a lookup returns null it
        // already names that view; for example, if the icon is found but lower_dialog_content is
        // not, the failure message names lower_dialog_content.
        int missingId = R.id.icon;
        AppCompatImageView icon = (AppCompatImageView)
                CompatHelper.findDescendantView(inflatedView, R.id.icon);
        if (icon != null) {
            missingId = R.id.lower_dialog_content;
            CardView root = (CardView)
                    CompatHelper.findDescendantView(inflatedView, R.id.lower_dialog_content);
            if (root != null) {
                missingId = R.id.negative_btn;
                Button negBtn = (Button)
                        CompatHelper.findDescendantView(inflatedView, R.id.negative_btn);
                if (negBtn != null) {
                    missingId = R.id.positive_btn;
                    Button posBtn = (Button)
                            CompatHelper.findDescendantView(inflatedView, R.id.positive_btn);
                    if (posBtn != null) {
                        missingId = R.id.text;
                        TextView text = (TextView)
                                CompatHelper.findDescendantView(inflatedView, R.id.text);
                        if (text != null) {
                            // Only reached when all five child views exist; the inflated root
                            // itself must be a CardView for this cast to succeed.
                            CardView cardView = (CardView) inflatedView;
                            this.binding = new AdvancedSliderLayoutBinding(
                                    cardView, icon, root, negBtn, posBtn, text);
                            this.extra = cardView;
                            return;
                        }
                    }
                }
            }
        }
        // The failure message carries the resource name of the first missing view.
        Checks.fail("Missing required view with ID: ".concat(
                inflatedView.getResources().getResourceName(missingId)));
        // If Checks.fail returns, throw null raises a NullPointerException, so the constructor
        // never finishes with empty slots.
        throw null;
    }

    /**
     * Builds a 200 ms vertical slide: from and to are fractions of the view's own height, and the
     * horizontal offset stays 0; the final position is kept after the animation ends.
     */
    public static TranslateAnimation createSlideAnimation(androidx.activity.DispatchRunnable listener, float from, float to, boolean isShowing) {
        // Type 1 is Animation.RELATIVE_TO_SELF, so from 1.0 to 0.0 moves the view up by one full
        // height of itself into its laid-out place.
        TranslateAnimation anim = new TranslateAnimation(1, 0f, 1, 0f, 1, from, 1, to);
        anim.setDuration(200);
        // isShowing true picks an accelerating curve; false picks FastOutSlowInInterpolator.
        anim.setInterpolator(isShowing ? new AccelerateInterpolator() : new FastOutSlowInInterpolator());
        anim.setFillAfter(true);
        anim.setAnimationListener(new DispatchAnimationListener(listener));
        return anim;
    }

    /**
     * Packs the current id, spec and tag set into a request, then gives the holder a fresh id and
     * a copied spec so the next build gets a distinct job; the tag set stays the same object in
     * both the holder and every returned request.
     */
    public JobRequest buildWorkRequest() {
        UUID id = (UUID) this.host;
        JobSpec workSpec = (JobSpec) this.binding;
        HashSet tags = (HashSet) this.extra;
        JobRequest builder = new JobRequest();
        builder.id = id;
        builder.spec = workSpec;
        builder.tags = tags;

        JobConstraints constraints = workSpec.constraints;
        // Content URI triggers count only on SDK 24 and above; below that, a spec with triggers is
        // not treated as constrained.
        boolean contentUriConstraints =
                Build.VERSION.SDK_INT >= 24 && constraints.uriTriggers.triggers.size() > 0;
        boolean requiresConstraints =
                contentUriConstraints ||
                        constraints.requiresBatteryNotLow ||
                        constraints.requiresCharging ||
                        constraints.requiresDeviceIdle;

        // Example: an expedited spec with requiresCharging returns null after the warning, while
        // one with only a network type and requiresStorageNotLow passes, since those two are not
        // in the check; the holder's id and spec stay unchanged on this path.
        if (((JobSpec) this.binding).expedited && requiresConstraints) {
            RuntimeLog.warn("Expedited jobs only support network and storage constraints");
            return null;
        }

        // The returned request keeps the old UUID and spec; only the holder moves to a new id.
        this.host = UUID.randomUUID();

        // Builds a field-by-field copy so the next request does not share a spec object with the
        // request just returned.
        JobSpec oldSpec = (JobSpec) this.binding;
        JobSpec newSpec = new JobSpec();
        newSpec.state = 1;
        JobData emptyData = JobData.EMPTY;
        newSpec.input = emptyData;
        newSpec.output = emptyData;
        newSpec.constraints = JobConstraints.DEFAULT;
        newSpec.backoffPolicy = 1;
        newSpec.backoffDelay = 30000;
        newSpec.scheduleRequestedAt = -1;
        newSpec.outOfQuotaPolicy = 1;

        newSpec.id = oldSpec.id;
        newSpec.workerClassName = oldSpec.workerClassName;
        newSpec.state = oldSpec.state;
        newSpec.inputMergerClassName = oldSpec.inputMergerClassName;
        // Input and output are wrapped in new JobData objects built from the old ones rather than
        // assigned directly.
        newSpec.input = new JobData(oldSpec.input);
        newSpec.output = new JobData(oldSpec.output);
        newSpec.initialDelay = oldSpec.initialDelay;
        newSpec.intervalDuration = oldSpec.intervalDuration;
        newSpec.flexDuration = oldSpec.flexDuration;

        JobConstraints oldC = oldSpec.constraints;
        JobConstraints newC = new JobConstraints(0);
        newC.networkType = 1;
        newC.triggerUpdateDelay = -1;
        newC.triggerMaxDelay = -1;
        newC.uriTriggers = new UriTriggers();
        newC.requiresCharging = oldC.requiresCharging;
        newC.requiresDeviceIdle = oldC.requiresDeviceIdle;
        newC.networkType = oldC.networkType;
        newC.requiresBatteryNotLow = oldC.requiresBatteryNotLow;
        newC.requiresStorageNotLow = oldC.requiresStorageNotLow;
        // Assigned by reference, so the old and new constraints share one trigger collection.
        newC.uriTriggers = oldC.uriTriggers;
        newSpec.constraints = newC;

        newSpec.runAttemptCount = oldSpec.runAttemptCount;
        newSpec.backoffPolicy = oldSpec.backoffPolicy;
        newSpec.backoffDelay = oldSpec.backoffDelay;
        newSpec.periodStartTime = oldSpec.periodStartTime;
        newSpec.minimumRetention = oldSpec.minimumRetention;
        newSpec.scheduleRequestedAt = oldSpec.scheduleRequestedAt;
        newSpec.expedited = oldSpec.expedited;
        newSpec.outOfQuotaPolicy = oldSpec.outOfQuotaPolicy;

        this.binding = newSpec;
        ((JobSpec) this.binding).id = ((UUID) this.host).toString();
        return builder;
    }

    /**
     * Fills the shared Measure from the widget's current behaviours and size, lets the measurer
     * compute a size, and writes width, height and baseline back to the widget; returns whether
     * the measurer asked for another solver pass.
     */
    public boolean measureChild(int strategy, BasicMeasure.Measurer measurer, ConstraintWidget widget) {
        // One Measure object serves every call, so its results must be read before measureChild
        // runs again.
        BasicMeasure.Measure measures = (BasicMeasure.Measure) this.binding;
        measures.horizontalBehavior = widget.mListDimensionBehaviors[0];
        measures.verticalBehavior = widget.mListDimensionBehaviors[1];
        measures.horizontalDimension = widget.getWidth();
        measures.verticalDimension = widget.getHeight();
        measures.measuredNeedsSolverPass = false;
        measures.measureStrategy = strategy;
        boolean widthMatchConstraints = measures.horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        boolean heightMatchConstraints = measures.verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        boolean widthFromHeight = widthMatchConstraints && widget.mDimensionRatio > 0.0f;
        boolean heightFromWidth = heightMatchConstraints && widget.mDimensionRatio > 0.0f;
        // A MATCH_CONSTRAINT axis with a positive dimension ratio and a resolved default of 4 is
        // passed to the measurer as FIXED at the widget's current size.
        if (widthFromHeight && widget.mResolvedMatchConstraintDefault[0] == 4) {
            measures.horizontalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        if (heightFromWidth && widget.mResolvedMatchConstraintDefault[1] == 4) {
            measures.verticalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        measurer.measure(widget, measures);
        widget.setWidth(measures.measuredWidth);
        widget.setHeight(measures.measuredHeight);
        widget.setHasBaseline(measures.measuredHasBaseline);
        widget.setBaselineDistance(measures.measuredBaseline);
        // Reset so a stale strategy is not left in the shared Measure for the next call.
        measures.measureStrategy = 0;
        return measures.measuredNeedsSolverPass;
    }

    /**
     * Logs the error's code, message and domain, then passes the error's result form to the
     * listener in host; host must be a MediationAdapterListener, as set by the kind 1 constructor.
     */
    public void onAdFailedToLoadNotify(BillingError BillingError) {
        CallGuards.verify();
        int i = BillingError.code;
        String str = (String) BillingError.message;
        String str2 = (String) BillingError.domain;
        int i2 = String.valueOf(i).length();
        int iLength = String.valueOf(str).length();
        // The capacity is only an estimate from the three values' lengths plus fixed amounts for
        // the labels; StringBuilder grows past it if needed.
        StringBuilder sb = new StringBuilder(i2 + 71 + iLength + 15 + String.valueOf(str2).length());
        sb.append("Adapter called onAdFailedToLoad with error. ErrorCode: ");
        sb.append(i);
        sb.append(". ErrorMessage: ");
        sb.append(str);
        sb.append(". ErrorDomain: ");
        sb.append(str2);
        AdLog.log(sb.toString());
        // A RemoteException from the listener is logged and not rethrown, so the callback returns
        // normally.
        try {
            ((MediationAdapterListener) this.host).onLoadFailed(BillingError.toResult());
        } catch (RemoteException b) {
            AdLog.logError(b);
        }
    }

    /**
     * Same steps as onAdFailedToLoadNotify, reached through the relay callback interface.
     */
    public void onAdFailedToLoadRelay(BillingError BillingError) {
        CallGuards.verify();
        int i = BillingError.code;
        String str = (String) BillingError.message;
        String str2 = (String) BillingError.domain;
        int i2 = String.valueOf(i).length();
        int iLength = String.valueOf(str).length();
        StringBuilder sb = new StringBuilder(i2 + 71 + iLength + 15 + String.valueOf(str2).length());
        sb.append("Adapter called onAdFailedToLoad with error. ErrorCode: ");
        sb.append(i);
        sb.append(". ErrorMessage: ");
        sb.append(str);
        sb.append(". ErrorDomain: ");
        sb.append(str2);
        AdLog.log(sb.toString());
        try {
            ((MediationAdapterListener) this.host).onLoadFailed(BillingError.toResult());
        } catch (RemoteException b) {
            AdLog.logError(b);
        }
    }

    /**
     * Same steps as onAdFailedToLoadNotify, reached through the forward callback interface.
     */
    public void onAdFailedToLoadForward(BillingError BillingError) {
        CallGuards.verify();
        int i = BillingError.code;
        String str = (String) BillingError.message;
        String str2 = (String) BillingError.domain;
        int i2 = String.valueOf(i).length();
        int iLength = String.valueOf(str).length();
        StringBuilder sb = new StringBuilder(i2 + 71 + iLength + 15 + String.valueOf(str2).length());
        sb.append("Adapter called onAdFailedToLoad with error. ErrorCode: ");
        sb.append(i);
        sb.append(". ErrorMessage: ");
        sb.append(str);
        sb.append(". ErrorDomain: ");
        sb.append(str2);
        AdLog.log(sb.toString());
        try {
            ((MediationAdapterListener) this.host).onLoadFailed(BillingError.toResult());
        } catch (RemoteException b) {
            AdLog.logError(b);
        }
    }

    /**
     * Adds the inflated card to the parent, pins it to the bottom centre with a bottom margin,
     * sizes it to 70% of the shorter screen side and slides it up into place.
     */
    public void showDialog() {
        ViewGroup group = (ViewGroup) this.host;
        CardView adView = (CardView) ((AdvancedSliderLayoutBinding) this.binding).root;
        CardView cardView = (CardView) this.extra;
        group.addView(adView);
        ViewGroup.LayoutParams layoutParams2 = cardView.getLayoutParams();
        Objects.requireNonNull(layoutParams2);
        // The card's layout params must be CoordinatorLayout params, so the parent group is
        // expected to be a CoordinatorLayout; any other parent makes this cast throw.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) layoutParams2;
        // 81 is Gravity.BOTTOM (80) combined with Gravity.CENTER_HORIZONTAL (1).
        params.gravity = 81;
        Context context = cardView.getContext();
        Objects.requireNonNull(context);
        params.bottomMargin = f5_2.g(context, 70);
        Context context2 = cardView.getContext();
        Objects.requireNonNull(context2);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Object systemService = context2.getSystemService("window");
        Objects.requireNonNull(systemService);
        ((WindowManager) systemService).getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Using the shorter side keeps the width the same in portrait and landscape.
        if (height < width) {
            width = height;
        }
        // Example: on a 1080 by 2340 display the shorter side is 1080, so the width becomes 756
        // pixels.
        params.width = (int) (width * 0.7d);
        // No listener is passed, so nothing runs when the slide finishes.
        cardView.startAnimation(createSlideAnimation(null, 1.0f, 0.0f, false));
    }

    @Override
    public Object get() {
        // Kind 2 builds a data store; every other kind falls through to the session repository
        // branch.
        switch (this.kind) {
            case 2:
                Context context = (Context) ((ContextHolder) this.host).context;
                CoroutineContext flow = (CoroutineContext) ((InstanceProvider) this.binding).get();
                Serializer dispatcher = (Serializer) ((CachedFactory) this.extra).get();
                Objects.requireNonNull(context);
                Objects.requireNonNull(flow);
                Objects.requireNonNull(dispatcher);
                // The serializer also feeds the corruption handler, migrations are empty, the
                // scope comes from the provided coroutine context, and the file location comes
                // from ContextSource.
                return DataStoreFactory.INSTANCE.create(dispatcher, new ReplaceFileCorruptionHandler(new DispatchLambda(15, dispatcher)), Collections.emptyList(), CoroutineScopeKt.CoroutineScope(flow), new ContextSource(context, 1));
            default:
                // Slot types here differ from kind 2: host is a provider of the coroutine context
                // instead of a context holder.
                CoroutineContext flow2 = (CoroutineContext) ((InstanceProvider) this.host).get();
                Clock binder = (Clock) ((InstanceProvider) this.binding).get();
                Fetcher scope = (Fetcher) ((CachedFactory) this.extra).get();
                return new SessionConfigRepository(flow2, binder, scope);
        }
    }

    /**
     * Sets the container to the given width and height with minimums cleared, restores the
     * minimums afterwards, then runs a layout pass on the root held in extra.
     */
    public void layoutChild(ConstraintWidgetContainer container, int pass, int width, int height) {
        int minWidth = container.getMinWidth();
        int minHeight = container.getMinHeight();
        // Minimums are zeroed before the size is set so the old minimum cannot block the new width
        // and height.
        container.setMinWidth(0);
        container.setMinHeight(0);
        container.setWidth(width);
        container.setHeight(height);
        // Negative saved minimums are restored as 0; for example a saved minWidth of -5 becomes 0
        // while 120 is restored as 120.
        if (minWidth < 0) {
            container.setMinWidth(0);
        } else {
            container.setMinWidth(minWidth);
        }

        if (minHeight < 0) {
            container.setMinHeight(0);
        } else {
            container.setMinHeight(minHeight);
        }

        ConstraintWidgetContainer root = (ConstraintWidgetContainer) this.extra;
        // The pass number must be set before layout runs.
        root.setPass(pass);
        root.layout();
    }

    /**
     * Refills the shared child list with every direct child that has MATCH_CONSTRAINT on either
     * axis; children fixed or wrapping on both axes are left out.
     */
    public void collectWrapChildren(ConstraintWidgetContainer container) {
        ArrayList<ConstraintWidget> arrayList = (ArrayList) this.host;
        arrayList.clear();
        int size = container.mChildren.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget child = (ConstraintWidget) container.mChildren.get(i);
            ConstraintWidget.DimensionBehaviour[] measuredSizeArray = child.mListDimensionBehaviors;
            if (measuredSizeArray[0] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT || measuredSizeArray[1] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                arrayList.add(child);
            }
        }

        // Invalidated after collection so the container's dependency graph is rebuilt on its next
        // use.
        container.mDependencyGraph.invalidateGraph();
    }
}
