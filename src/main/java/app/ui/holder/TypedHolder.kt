/*
 * Wraps one untyped value and, depending on which constructor set kind, acts as one of many
 * callback interfaces: recycler bounds, menu and hover callbacks, billing and task results,
 * consent policy storage, JSON encoding, color providers and content building. Each constructor
 * fixes kind and stores the matching object in value. Each method casts value to the type it
 * needs, so it works only on a holder built for that use and throws ClassCastException otherwise.
 * No method other than toString reads kind, so callers must pair the right constructor with the
 * right callback. Because value is a public var, replacing it changes what every later call acts
 * on.
 */
package app.ui.holder

import actionmenu.ActionMenuController
import androidx.appcompat.widget.MenuItemHoverListener as HoverListener
import activityresult.ResultCallback
import androidx.activity.result.ActivityResult as ResultData
import android.app.Activity
import android.app.NotificationManager
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.os.SystemClock
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import billing.BillingConnection
import callbacks.ResultListener
import coloring.ColorSource
import app.coloring.ColoringItem
import colors.ColorMath
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.measurement.f5_2
import com.google.android.gms.internal.play_billing.s_2
import com.evrelix.preferences.AdvancedSliderPreference
import com.evrelix.statusbar.app.ui.permissions.PermissionActivity
import com.evrelix.statusbar.app.ui.premium.PremiumActivity
import com.evrelix.statusbar.app.ui.statusbar.coloring.StatusBarColoringActivity
import com.evrelix.statusbar.service.MyAccessibilityService
import app.billing.override.BillingResult
import common.PayloadSource
import app.billing.override.UiUtils
import compat.LegacyKeyboardController
import connection.ConnectionOutcome
import dispatch.PayloadSink
import encoders.StringEncoder
import kotlinx.coroutines.flow.MutableStateFlow as MutableFlowState
import flow.StateFlows
import flowsupport.FlowSymbols
import gmsclient.BindingCallbacks
import gmsclient.ServiceClient
import icons.ForegroundColorProvider
import inject.ValueProvider
import java.io.IOException
import java.io.StringWriter
import java.util.Collections
import java.util.EnumMap
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import jobs.DeferredJob
import jobs.JobCore
import kotlinx.coroutines.CancellableContinuation as PendingContinuation
import json.JsonEncoderConfig
import json.JsonEncoderContext
import kotlin.jvm.internal.Ref
import logging.ErrorLog
import measurement.ConsentSource
import app.analytics.internal.ConsentSignal as ConsentType
import measurement.DelayedAction
import measurement.LogChannel
import measurement.LoggingComponent
import measurement.MeasurementRuntime
import measurement.ScopedComponent
import ads.bridge.ParcelHelper
import measurementservice.ServiceHost
import com.google.android.gms.internal.measurement.x_2 as ServiceProxy
import menu.CascadingPopup
import androidx.appcompat.view.menu.MenuBuilder.Callback as MenuCallback
import androidx.appcompat.view.menu.MenuItemImpl as MenuItemModel
import androidx.appcompat.view.menu.MenuBuilder as MenuModel
import androidx.appcompat.view.menu.MenuPresenter.Callback as PresenterCallback
import menu.ShownMenuInfo
import androidx.appcompat.view.menu.SubMenuBuilder as SubMenuModel
import overlay.OverlayController
import ui.permissions.GrantCheck as PermissionCheck
import platform.ContentInfoCalls
import recycler.BoundsCallback
import androidx.recyclerview.widget.RecyclerView.LayoutParams as ItemLayoutParams
import results.FailureResult
import state.Branches
import state.DataState
import state.FinalState
import state.ReadFailedState
import state.State
import state.UninitializedState
import statusbar.BackgroundColorProvider
import tasks.CompletableTask
import tasks.CompletionListener
import tasks.TaskHandle
import viewcompat.ContentBuilder
import viewcompat.ContentPayload
import viewcompat.KeyboardControllerApi30
import androidx.core.view.MenuProvider as OptionsMenuProvider
import viewcompat.PlatformContentPayload

/**
 * Holds a value whose type depends on [kind]; each kind backs one of the implemented callbacks.
 */
class TypedHolder(
    @JvmField
    val kind: Int,
    @JvmField
    var value: Any?
) : BoundsCallback, ResultCallback, StringEncoder, PermissionCheck, ValueProvider<Any?>, BackgroundColorProvider,
    ForegroundColorProvider, ResultListener, BindingCallbacks, HoverListener, PresenterCallback, MenuCallback,
    CompletionListener, ContentBuilder, PayloadSink, slider.AdjustClickListener {

    /**
     * Shared slot for one holder instance; nothing in this class reads or writes it.
     */
    companion object {
        /**
         * Volatile, so a holder written on one thread is seen by reads on other threads without
         * extra locking.
         */
        @JvmField
        @Volatile
        var cachedInstance: TypedHolder? = null
    }

    // Kind 1 holds a state flow, kind 4 a consent map, any other kind a set.
    constructor(
        kind: Int,
    ) : this(
        kind,
        null
    ) {
        // Kind 1 starts in UninitializedState, so the first updateState call always replaces it.
        // Kind 4 starts with an empty map, so toString reports UNSET for every type. Every other
        // kind gets an empty HashSet, which getInstance expects.
        when (kind) {
            // Both updateState and currentValue cast value to a mutable state flow, so they work
            // only on holders built with kind 1.
            1 -> value = StateFlows.create(UninitializedState.instance)
            // The EnumMap is keyed by ConsentType, so toString walks its keys in the enum's
            // declared order.
            4 -> value = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            else -> value = HashSet<Any>()
        }
    }

    /**
     * Leaves value null, so any method that casts value fails until a caller assigns it.
     */
    constructor(
        kind: Int,
        isInitial: Boolean,
    ) : this(
        kind,
        null
    )

    /**
     * Kind 9 stores the connection's service. The cast throws ClassCastException if that service
     * is not an s_2.
     */
    constructor(connection: BillingConnection): this(9, null){
        value = connection.service as s_2
    }

    /**
     * Kind 21 is used by onReportServiceBinding. requireNonNull throws NullPointerException at
     * construction time rather than at the first callback.
     */
    constructor(completableLazy: ServiceClient): this(21, null){
        value = Objects.requireNonNull(completableLazy)
    }

    /**
     * Kind 29 keeps only the proxy, which deliver casts and uses. The host argument is not stored.
     */
    constructor(deferred: ServiceHost?, proxy: ServiceProxy?): this(29, null){
        value = proxy
    }

    /**
     * Copies into a fresh EnumMap, so later putPolicy or setPolicy calls do not change the
     * caller's map, and changes to the caller's map do not reach this holder.
     */
    constructor(policies: EnumMap<ConsentType, ConsentSource>): this(4, null){
        value = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java).apply { putAll(policies) }
    }

    /**
     * Kind 28 picks a keyboard controller by platform level. API 30 (R) and newer get
     * KeyboardControllerApi30; older releases get LegacyKeyboardController.
     */
    constructor(rootView: View): this(28, null) {
        value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The root view is passed to the constructor and also assigned to the view property on
            // the API 30 controller.
            KeyboardControllerApi30(1, rootView).also {
                it.view = rootView
            }
        } else {
            // The legacy controller receives the same mode argument 1 and the root view, but it
            // has no separate view assignment.
            LegacyKeyboardController(
                1,
                rootView
            )
        }
    }

    /**
     * Kind 18 stores the float reference in value and keeps the preference separately for
     * onAdjust.
     */
    constructor(p: Ref.FloatRef?, bool: AdvancedSliderPreference?): this(18, null){
        value = p
        // Set after the primary constructor has run, so preference is null until this line.
        preference = bool
    }

    /** Kind 18: the slider preference whose bound slider the -/+ buttons move. */
    private var preference: AdvancedSliderPreference? = null

    /** Kind 18: moves the bound slider by delta (clamped to its range); its listener stores it. */
    override fun onAdjust(delta: Float) {
        // If the preference or its slider layout is null, the call does nothing.
        preference?.sliderLayout?.adjustBy(delta)
    }

    /**
     * Kind 27 holds a content builder. build, setLinkUri, setExtras and setFlags all cast value to
     * ContentInfo.Builder.
     */
    constructor(clipData: ClipData?, type: Int): this(27, null){
        value = ContentInfoCalls.newBuilder(clipData, type)
    }

    /**
     * Returns value unchanged for every kind, including null.
     */
    override fun get(): Any? = value

    /**
     * Requires value to be a RecyclerView. childIndex counts attached children, not adapter
     * positions.
     */
    fun removeChildAt(childIndex: Int) {
        val recyclerView = value as RecyclerView
        // getChildAt returns null for an index with no child. In that case the detach notice and
        // animation clearing are skipped, but removeViewAt still runs with that index.
        val view = recyclerView.getChildAt(childIndex)
        if (view != null) {
            // The RecyclerView is told of the detachment before the view is removed, while the
            // view is still its child.
            recyclerView.onChildDetachedFromWindow(view)
            view.clearAnimation()
        }
        // Removal comes after the animation is cleared, so the view leaves its parent without a
        // running animation.
        recyclerView.removeViewAt(childIndex)
    }

    // Replaces the cached state unless the current one is newer or final.
    fun updateState(state: State) {
        // Requires kind 1. Any other value throws ClassCastException.
        val flow = value as MutableFlowState<Any?>
        var prev: Any?
        var next: Any?
        do {
            // Re-read on every pass, so a concurrent update between the read and compareAndSet
            // causes a retry with fresh state.
            prev = flow.value
            // Decision table: a ReadFailedState or the uninitialized state is replaced outright, a
            // FinalState is kept, and a DataState is kept unless the incoming version is higher.
            val accumulator: State? = prev as State?
            next = if (accumulator is ReadFailedState || accumulator == UninitializedState.instance) {
                state
            } else if (accumulator is DataState<*>) {
                // A strictly higher version wins. With current version 3, an incoming version 5
                // replaces it, while an incoming version 3 or 2 leaves version 3 in place.
                if (state.version > accumulator.version) state else accumulator
            } else if (accumulator is FinalState) {
                // A FinalState is never replaced. compareAndSet then writes the same state back,
                // which ends the loop.
                accumulator
            } else {
                // For any other state type, Branches.noMatch is called and the method returns
                // without touching the flow.
                Branches.noMatch()
                return
            }
            // A null prev or next is passed to compareAndSet as FlowSymbols.nullValue.
            if (prev == null) prev = FlowSymbols.nullValue
            if (next == null) next = FlowSymbols.nullValue
        } while (!flow.compareAndSet(prev, next))
    }

    /**
     * Requires value to be a LoggingComponent whose service is a MeasurementRuntime. type selects
     * the channel, and attributions decides which log overload is used.
     */
    fun dispatchCallback(type: Int, uri: String?, attributions: List<Any?>, pred: Boolean, isSamePackage: Boolean) {
        // Typed as ScopedComponent so that component.service can be read in each branch.
        val component: ScopedComponent = value as LoggingComponent
        val callback: LogChannel =
            when (type) {
                // Every branch reads the logger and calls requireInitialized on it before picking
                // a channel, so an uninitialized logger is caught whichever type is passed.
                1 -> (component.service as MeasurementRuntime).logger.also { MeasurementRuntime.requireInitialized(it) }.debug
                // For type 2, pred takes precedence and selects serviceError. Otherwise, a call
                // that is not from the same package selects unmonitoredError, and the rest use
                // error.
                2 -> {
                    if (pred) {
                        (component.service as MeasurementRuntime).logger.also { MeasurementRuntime.requireInitialized(it) }.serviceError
                    } else if (isSamePackage.not()) {
                        (component.service as MeasurementRuntime).logger.also { MeasurementRuntime.requireInitialized(it) }.unmonitoredError
                    } else {
                        (component.service as MeasurementRuntime).logger.also { MeasurementRuntime.requireInitialized(it) }.error
                    }
                }
                // Type 3 has no case of its own and falls to verbose, as do any types other than
                // 1, 2, 4 and 5.
                4 -> (component.service as MeasurementRuntime).logger.also { MeasurementRuntime.requireInitialized(it) }.info
                // Type 5 uses the same order as type 2, choosing among serviceWarning,
                // unmonitoredWarning and warning.
                5 -> {
                    if (pred) {
                        (component.service as MeasurementRuntime).logger.also { MeasurementRuntime.requireInitialized(it) }.serviceWarning
                    } else if (isSamePackage.not()) {
                        (component.service as MeasurementRuntime).logger.also { MeasurementRuntime.requireInitialized(it) }.unmonitoredWarning
                    } else {
                        (component.service as MeasurementRuntime).logger.also { MeasurementRuntime.requireInitialized(it) }.warning
                    }
                }
                else -> (component.service as MeasurementRuntime).logger.also { MeasurementRuntime.requireInitialized(it) }.verbose
            }
        // Only lists of one to three entries are passed through. An empty list, or one with four
        // or more entries, logs just the uri and drops the arguments.
        when (attributions.size) {
            1 -> {
                // Here and with two arguments the uri comes last, while the three-argument
                // overload takes it first.
                callback.logWithArg(attributions[0], uri)
            }
            2 -> {
                callback.logWithArgs(attributions[0], attributions[1], uri)
            }
            3 -> {
                // With three entries, the uri is passed first, followed by the attributions in
                // list order.
                callback.logWithThreeArgs(uri, attributions[0], attributions[1], attributions[2])
            }
            else -> {
                callback.log(uri)
            }
        }
    }

    /**
     * Maps a numeric source to a ConsentSource and stores it for the given type. Requires kind 4.
     */
    fun putPolicy(to: ConsentType, type: Int) {
        val policy: ConsentSource =
            when (type) {
                -30 -> ConsentSource.TCF
                -20 -> ConsentSource.API
                -10 -> ConsentSource.MANIFEST
                // 0 and -20 both map to API. Any value not listed, such as 10, maps to UNSET.
                0 -> ConsentSource.API
                // The map is not copied, so the entry is visible at once to toString and to other
                // holders of the same map.
                30 -> ConsentSource.INITIALIZATION
                else -> ConsentSource.UNSET
            }
        (value as EnumMap<ConsentType, ConsentSource>)[to] = policy
    }

    /**
     * Unlike putPolicy, this stores the given source directly, and that source may be null.
     * toString then reports such an entry as UNSET.
     */
    fun setPolicy(target: ConsentType, policy: ConsentSource?) {
        (value as EnumMap<ConsentType, ConsentSource?>)[target] = policy
    }

    /**
     * Requires kind 21. A statusCode of 0 means success and requests the remote service with the
     * client's scopes.
     */
    override fun onReportServiceBinding(outcome: ConnectionOutcome) {
        // Any nonzero statusCode counts as a failure.
        val noError: Boolean = outcome.statusCode == 0
        // Cast before branching, so a wrong kind fails even on the success path.
        val completableLazy = value as ServiceClient
        if (noError) {
            // The first argument passed is null, and the scopes come from the client itself.
            completableLazy.getRemoteService(null, completableLazy.getScopes())
        } else {
            // If no failure listener is registered, a failed binding produces no notification.
            val deferred = completableLazy.failureListener
            // The listener receives the same outcome object, so it can read the status code.
            deferred?.onConnectionFailed(outcome)
        }
    }

    /**
     * When a submenu closes, its parent's root menu is closed first, with false passed to close.
     * Either way, the controller's callback is notified afterwards.
     */
    override fun onCloseMenu(menu: MenuModel, pred: Boolean) {
        if (menu is SubMenuModel) {
            (menu.parentMenu as MenuModel).rootMenu.close(false)
        }
        // Requires value to be an ActionMenuController. If its callback is null, nothing is
        // forwarded.
        val force: PresenterCallback? = (value as ActionMenuController).callback
        force?.onCloseMenu(menu, pred)
    }

    /**
     * Requires kind 27. Each call builds a new ContentInfo from the builder's current settings and
     * wraps it for callers that expect a ContentPayload.
     */
    override fun build(): ContentPayload {
        return ContentPayload(PlatformContentPayload((value as ContentInfo.Builder).build()))
    }

    /**
     * Always returns false, so every item selection is reported to the menu as not handled here.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        return false
    }

    /**
     * A task exception takes priority over cancellation. Otherwise, a canceled task cancels the
     * continuation, and anything else resumes it with the task's result.
     */
    override fun onComplete(task: TaskHandle) {
        // Requires value to be a pending continuation. It is resumed or canceled on every path
        // through this method.
        val loadFailure: Exception? = task.exception()
        if (loadFailure == null) {
            // The handle is cast to CompletableTask only when there is no exception, so the
            // canceled flag is read only on that path.
            if ((task as CompletableTask).canceled) {
                (value as PendingContinuation<Any?>).cancel(null)
            } else {
                // The value is resumed as it stands, including null.
                val item = (value as PendingContinuation<Any?>)
                item.resumeWith(Result.success(task.result()))
            }
        } else {
            // The failure is wrapped in FailureResult before resuming, so the exception reaches
            // the waiting side as a failed result.
            val item = (value as PendingContinuation<Any?>)
            item.resumeWith(FailureResult(loadFailure))
        }
    }

    // Schedules the hover action for the menu shown after the hovered one.
    override fun onItemHoverEnter(menu: MenuModel, item: MenuItem) {
        // Requires value to be a CascadingPopup. Its handler and shownMenus list are shared with
        // onItemHoverExit.
        val controller = value as CascadingPopup
        val handler = controller.handler
        // Clears every pending message with any token, so only the most recent hover can fire.
        handler.removeCallbacksAndMessages(null)
        // The loop finds the hovered menu by identity, comparing references rather than using
        // equals.
        val list = controller.shownMenus
        var index = 0
        val listSize = list.size
        while (true) {
            if (index >= listSize) {
                // -1 marks a menu that is not in the list, and the method then returns without
                // posting anything.
                index = -1
                break
            } else if (menu === (list[index] as ShownMenuInfo).menu) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        // Moves to the entry after the hovered menu. With shown menus [A, B, C], hovering in B
        // gives C, and hovering in C gives null.
        index++
        val next: ShownMenuInfo? = if ((index < list.size)) (list[index] as ShownMenuInfo) else (null)
        // The hovered menu is the message token, which lets onItemHoverExit cancel exactly this
        // post. The action runs 200 ms after the current uptime.
        handler.postAtTime(
            DelayedAction(this, next, item as MenuItemModel, menu, 11),
            menu,
            SystemClock.uptimeMillis() + 200L
        )
    }

    /**
     * Requires value to be a ColorSource. The ordinal of mode selects the color source.
     */
    override fun backgroundColor(bundle: Bundle?): Int {
        // Assigned in modes 0 to 3 and returned at the end. Mode 4 returns directly instead.
        var color: Int
        val factory = value as ColorSource<MyAccessibilityService>
        val service: MyAccessibilityService = factory.service
        val context: MyAccessibilityService = factory.context
        // Modes 1 and 3 use the app currently tracked by the service, and modes 2 and 4 use the
        // app named in the bundle. Modes 1 and 2 read the colorPrimaryDark theme attribute, and
        // modes 3 and 4 read colorPrimary.
        when (factory.mode.ordinal) {
            // Mode 0 ignores the bundle and the current app and returns the stored custom color.
            0 -> color = factory.customBackground
            1 -> {
                // Throws NullPointerException if the service has no current package.
                val packageName = service.currentPackage!!
                color = UiUtils.getThemeColorFromPackage(context, packageName, "colorPrimaryDark")
            }
            2 -> {
                // Modes 2 and 4 need a non-null bundle containing a String under
                // "notification_app". A missing bundle or key throws NullPointerException.
                val app = bundle!!.get("notification_app")!!
                color = UiUtils.getThemeColorFromPackage(context, app as String, "colorPrimaryDark")
            }
            3 -> {
                val packageName = service.currentPackage!!
                color = UiUtils.getThemeColorFromPackage(context, packageName, "colorPrimary")
            }
            4 -> {
                val app = bundle!!.get("notification_app")!!
                return UiUtils.getThemeColorFromPackage(context, app as String, "colorPrimary")
            }
            else -> {
                // For an ordinal outside 0 to 4, Branches.noMatch is called and 0 is returned.
                Branches.noMatch()
                return 0
            }
        }
        return color
    }

    /**
     * The parent's end is its height minus its bottom padding. For example, a height of 1000 with
     * 40 bottom padding gives 960.
     */
    override fun getParentEnd(): Int = (value as RecyclerView.LayoutManager).height - (value as RecyclerView.LayoutManager).paddingBottom

    /**
     * Requires value to be a ProxyBillingActivityV2. The activity is finished on every path, after
     * the result code has been sent or the missing receiver noted.
     */
    override fun onResult(result: Any?) {
        val activity = value as ProxyBillingActivityV2
        val billingFlowParams = result as ResultData
        val intent = billingFlowParams.data
        val product = billingFlowParams.resultCode
        // The bundle is null when there is no intent or no extras, and it stays null on an OK
        // result.
        var bundle = if (intent == null) null else (intent.extras)
        // Only a result code other than RESULT_OK creates a bundle and records the error reason
        // and details in it.
        if (product != Activity.RESULT_OK) {
            if (bundle == null) {
                bundle = Bundle()
            }
            com.google.android.gms.internal.play_billing.u_2.h(
                "ProxyBillingActivityV2",
                "Launch external link flow finished with resultCode: $product"
            )
            bundle.putInt("INTERNAL_LOG_ERROR_REASON", 134)
            bundle.putString(
                "INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS",
                "Launch external link flow finished with error resultCode: $product"
            )
        }
        // The response code sent on comes from the returned intent, not from the activity's result
        // code.
        val billingResult = com.google.android.gms.internal.play_billing.u_2.e(intent, "ProxyBillingActivityV2")
        val code = (billingResult.responseCode)
        // When this receiver is null, the code and bundle are not delivered anywhere.
        val resultReceiver = activity.y
        if (resultReceiver != null) {
            resultReceiver.send(code, bundle)
        } else {
            com.google.android.gms.internal.play_billing.u_2.h("ProxyBillingActivityV2", "Launch external link flow result receiver is null")
        }
        // A response code other than OK adds one more call to u_2.h. The flow then continues to
        // finish the activity.
        if (code != BillingClient.BillingResponseCode.OK) {
            com.google.android.gms.internal.play_billing.u_2.h("ProxyBillingActivityV2", "Launch external link flow finished with billing responseCode: $code")
        }
        activity.finish()
    }

    /**
     * Requires kind 29. A RemoteException is caught and logged with an empty message, and the
     * payload is then dropped without being rethrown.
     */
    override fun deliver(container: PayloadSource) {
        try {
            val proxy = value as ServiceProxy
            // The payload is read from the container before the parcel is obtained, so an
            // exception here leaves no parcel in use.
            val payload = container.payload()
            val parcel = proxy.j()
            ParcelHelper.writeParcelable(parcel, payload)
            // The code 4 is passed with the filled parcel.
            proxy.I0(parcel, 4)
        } catch (e: RemoteException) {
            ErrorLog.error("", e)
            return
        }
    }

    /**
     * The child's start is its decorated top minus its top margin, so the margin counts as part of
     * the child. For example, a decorated top of 100 with a margin of 8 gives 92.
     */
    override fun getChildStart(child: View): Int {
        val lp: ItemLayoutParams = child.getLayoutParams() as ItemLayoutParams
        return (value as RecyclerView.LayoutManager).getDecoratedTop(child) - lp.topMargin
    }

    override fun setLinkUri(linkUri: Uri?) {
        ContentInfoCalls.setLinkUri((value as ContentInfo.Builder), linkUri)
    }

    /**
     * Requires value to be a Toolbar.
     */
    override fun onMenuModeChange(v: MenuModel) {
        val toolbar = value as Toolbar
        // Menu providers are told only when there is no controller or its overflow menu is closed.
        // The served Toolbar keeps its providers and mode-change listener private: invalidateMenu
        // has the providers prepare the menu again, and the Toolbar tells its own listener.
        if (!toolbar.isOverflowMenuShowing) {
            toolbar.invalidateMenu()
        }
    }

    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        val controller = value as ActionMenuController
        // Opening the controller's own root menu is not handled and returns false.
        if (menu !== controller.menu) {
            // The submenu's item id is recorded before the callback runs, so it is set even when
            // the callback declines.
            controller.openSubMenuId = (menu as SubMenuModel).item.itemId
            val force: PresenterCallback? = controller.callback
            // Returns false when there is no callback. Otherwise, the callback's answer is
            // returned.
            return force != null && force.onOpenSubMenu(menu)
        }
        return false
    }

    /**
     * Requires value to be a PermissionActivity. The check uses the application context's
     * NotificationManager, and the non-null assertion throws if that service is null.
     */
    override fun isGranted(): Boolean {
        val systemService = (value as PermissionActivity).applicationContext.getSystemService(
            Context.NOTIFICATION_SERVICE
        )!!
        // Reports whether notification policy (Do Not Disturb) access has been granted to this
        // app.
        return (systemService as NotificationManager).isNotificationPolicyAccessGranted
    }

    /**
     * Removes only messages whose token is menu k. This cancels the post made by onItemHoverEnter
     * for the same menu.
     */
    override fun onItemHoverExit(k: MenuModel, v: MenuItem) {
        (value as CascadingPopup).handler.removeCallbacksAndMessages(k)
    }

    /**
     * Returns null when no child sits at that index in the layout manager.
     */
    override fun getChildAt(index: Int): View? = (value as RecyclerView.LayoutManager).getChildAt(index)

    /**
     * The parent's start is its top padding, on the same vertical axis as getParentEnd.
     */
    override fun getParentStart(): Int = (value as RecyclerView.LayoutManager).paddingTop

    /**
     * The child's end is its decorated bottom plus its bottom margin. For example, a decorated
     * bottom of 200 with a margin of 8 gives 208.
     */
    override fun getChildEnd(child: View): Int {
        val lp: ItemLayoutParams = child.getLayoutParams() as ItemLayoutParams
        return (value as RecyclerView.LayoutManager).getDecoratedBottom(child) + lp.bottomMargin
    }

    // Dark text on light backgrounds, light text otherwise.
    override fun foregroundColor(bundle: Bundle?): Int {
        // Holds the same ColorSource as backgroundColor, so modes 1 to 4 compute the background
        // first and inherit its null requirements.
        val factory = value as ColorSource<*>

        return when (factory.mode.ordinal) {
            // Mode 0 uses the stored foreground color without looking at the background.
            0 -> factory.customForeground
            1, 2, 3, 4 -> {
                // The threshold is strict. A luminance of 0.5 gives black, and exactly 0.4 gives
                // white.
                if (ColorMath.luminance(backgroundColor(bundle)) > 0.4) Color.BLACK else Color.WHITE
            }
            else -> {
                // For an ordinal outside 0 to 4, Branches.noMatch is called and 0 is returned.
                Branches.noMatch()
                0
            }
        }
    }

    /**
     * Requires kind 27. The extras apply to the next build call.
     */
    override fun setExtras(extras: Bundle?) {
        ContentInfoCalls.setExtras((value as ContentInfo.Builder), extras)
    }

    /**
     * Requires kind 27. The flags are passed to the builder unchanged.
     */
    override fun setFlags(f: Int) {
        ContentInfoCalls.setFlags((value as ContentInfo.Builder), f)
    }

    /**
     * Only kind 4 produces a custom string. Every other kind uses the default object string.
     */
    override fun toString(): String {
        when (kind) {
            4 -> {
                // The string starts with "1", followed by one code per consent type.
                val buf = StringBuilder("1")
                // The order follows the enum, not the map's insertion order, so the same map
                // always gives the same string.
                for (consentType in ConsentType.values()) {
                    // Types missing from the map, or stored as null, are written as UNSET's code.
                    val source = (value as EnumMap<ConsentType, ConsentSource>)[consentType] ?: ConsentSource.UNSET
                    buf.append(source.code)
                }
                return buf.toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Requires value to be a JsonEncoderConfig. An IOException is ignored, and whatever text was
     * written before it is returned.
     */
    fun serializeToString(input: Any?): String {
        // The writer is created outside the try block, so its content is still returned after a
        // failure.
        val writer = StringWriter()
        try {
            val config = value as JsonEncoderConfig
            // Each call builds a fresh encoder context from the config's object encoders, value
            // encoders, fallback encoder and null-handling flag.
            val context = JsonEncoderContext(
                writer,
                config.objectEncoders,
                config.valueEncoders,
                config.fallbackEncoder,
                config.ignoreNullValues
            )
            // The writer is flushed only after finish, so the returned string includes everything
            // that was encoded.
            context.add(input)
            context.finish()
            context.jsonWriter.flush()
        } catch (ignored: IOException) {
        }
        // A failure before anything was written returns an empty string.
        return writer.toString()
    }

    /**
     * Reads the kind 1 flow without changing it. The result is null when the flow holds null.
     */
    val currentValue: State?
        get() = (value as MutableFlowState<*>).value as State?

    fun getInstance(): Set<*> {
        // Requires a HashSet value. It returns a read-only view that is backed by the set, so
        // later changes to the set show through the view.
        synchronized(value as HashSet<*>) {
            // The lock is taken on the set itself and covers only the creation of the view, not
            // later reads through it.
            return Collections.unmodifiableSet(value as HashSet<*>)
        }
    }

    /**
     * Requires value to be a DeferredJob. The job is completed with the listener as its value.
     */
    fun registerListener(listener: BillingResult) {
        // Stored as JobCore so that completeWith is called through that type.
        val job: JobCore = value as DeferredJob
        job.completeWith(listener)
    }

    /**
     * A detached view keeps its visibility. The overlay state is set to 0 either way.
     */
    fun hideView(view: View) {
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (value as OverlayController).setState(0)
    }

    /**
     * Requires value to be a StatusBarColoringActivity. The item argument is not read.
     */
    fun openPremium(item: ColoringItem?) {
        // Reading the field makes sure PremiumState is initialized first.
        PremiumActivity.Companion
        // The activity serves both as the Intent's context and as the first argument to f5_2.x.
        val statusBarColoringActivity = value as StatusBarColoringActivity
        // The Intent targets PremiumActivity and is passed with 4321 and 1.
        f5_2.x(
            statusBarColoringActivity,
            Intent(statusBarColoringActivity, PremiumActivity::class.java),
            4321,
            1
        )
    }
}
