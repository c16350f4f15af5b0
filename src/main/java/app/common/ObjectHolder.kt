/*
 * Holds one untyped value and, depending on which callback or listener method is invoked, treats
 * it as one specific object and forwards the call to it. That object can be a RecyclerView or its
 * layout manager, a Room query, a WorkManager database, a billing activity or repository, a status
 * bar color controller, a preview activity, a slider preference or a migration map. Most methods
 * cast value without checking it first, so a holder is usable only through the methods whose cast
 * matches what it was built around; any other call throws at the cast. Instances share no state
 * except the class-level lock taken in nextJobId. The companion object creates the WorkManager
 * tables through a database handle and validates an open database against the same table
 * definitions.
 */
package app.common

import androidx.activity.result.ActivityResult as ActivityOutcome
import activityresult.ResultCallback
import com.google.android.gms.ads.MediaContent as AdMediaContent
import adinternal.MediaContentWrapper
import logging.AdLog as AdLogger
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.work.impl.WorkDatabase
import app.billing.override.UiUtils
import app.billing.override.BillingResult as BillingOutcome
import ed.x_2
import billing.PurchaseRepository as BillingManager
import billing.BillingRefreshTask
import billing.handlePurchases
import androidx.core.graphics.ColorUtils
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.ads.nativead.NativeAdView
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.permissions.PermissionActivity
import com.evrelix.statusbar.app.ui.preview.PreviewActivity
import com.evrelix.statusbar.service.MyAccessibilityService
import compatui.CompatDelegate
import dbschema.SchemaCheckResult
import errors.Errors
import ui.permissions.GrantCheck as GrantStatus
import recycler.BoundsCallback
import androidx.recyclerview.widget.RecyclerView.LayoutParams as ItemLayoutParams
import measurement.EventRecorder
import measurement.OriginEventListener
import measurement.ResponseCallback
import measurement.UploadResponseHandler
import menu.MenuCallback
import androidx.appcompat.view.menu.MenuBuilder as MenuModel
import androidx.room.migration.Migration as SchemaMigration
import overlay.InsetPaddingView
import app.slider.InsetsConsumer
import com.evrelix.preferences.AdvancedSliderPreference
import slider.SliderValueListener
import app.slider.InsetData as PreviewAction
import app.slider.InsetListener as PreviewFragment
import androidx.room.RoomSQLiteQuery as PooledQuery
import sqlite.DatabaseHandle
import androidx.sqlite.db.SupportSQLiteProgram as ArgumentBinder
import sqlquery.QuerySource
import app.statusbar.sheet.ColorMode
import app.statusbar.sheet.StatusBarOverlay as StatusBarColors
import tableinfo.ColumnSpec
import tableinfo.ForeignKeySpec
import tableinfo.IndexSpec
import tableinfo.TableSpec
import tableinfo.read
import taskbridge.TaskHolder
import app.repo.TaskUtils
import tasks.CompletionSource
import tasks.ContinuationStep
import d6.j_2 as PendingTask
import tasks.SuccessListener
import app.statusbar.ColorProvider as ColorSource
import viewcompat.FlingTarget
import viewcompat.InsetsListener
import app.compat2.InsetsCompat as WindowInsetsData
import androidx.work.impl.model.Preference as PreferenceEntry
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.TreeMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.GlobalScope

/**
 * The interfaces all read the same value field, so one holder serves several of them only when a
 * single object passes each cast. getStatusBarColor and getPrimaryColor, for example, both need
 * StatusBarColors, and the bound and child methods all need a RecyclerView.LayoutManager.
 */
class ObjectHolder : FlingTarget, BoundsCallback, ResponseCallback, OriginEventListener, ColorSource,
    ResultCallback, SuccessListener, ContinuationStep, InsetsListener, MenuCallback,
    GrantStatus, InsetsConsumer, QuerySource, SliderValueListener {
    @JvmField
    var value: Any? = null

    // The kind selects the initial value; any other kind starts a counter.
    constructor(kind: Int) {
        // Kind 9 gives the LinkedHashMap that addMigration expects, and kind 25 leaves value null,
        // the same state the no-argument constructor leaves. Kind 29 gives an empty HashSet, while
        // any other kind, such as 0 or 30, lands in the else branch with an AtomicInteger at 0.
        when (kind) {
            9 -> this.value = LinkedHashMap<Any, Any>()
            25 -> this.value = null
            29 -> this.value = HashSet<Any>()
            else -> this.value = AtomicInteger(0)
        }
    }

    /**
     * Wraps an object that already exists, such as a RecyclerView or a PooledQuery; the interface
     * methods then cast it to what each of them needs.
     */
    constructor(t: Any?) {
        this.value = t
    }

    /**
     * Leaves value null, so a method that casts value throws if it is called before value is
     * assigned.
     */
    constructor()

    /**
     * Passes media content to the ad view's delegate. A MediaContentWrapper is unwrapped and its
     * inner delegate handed on, while null clears the content.
     */
    fun setMediaContent(mediaContent: AdMediaContent?) {
        // When the view's s field is null the method returns before any branch runs, so even a
        // null argument is ignored then.
        val delegate = (value as NativeAdView).s ?: return
        try {
            if (mediaContent is MediaContentWrapper) {
                delegate.setMediaContent(mediaContent.delegate)
            } else if (mediaContent == null) {
                delegate.setMediaContent(null)
            } else {
                // Any other MediaContent implementation is only logged, and the view's content
                // stays as it was.
                AdLogger.warn("Use MediaContent provided by NativeAd.getMediaContent")
            }
        } catch (re: RemoteException) {
            // The RemoteException is logged and not rethrown, so the caller cannot tell that the
            // call failed.
            AdLogger.e("Unable to call setMediaContent on delegate", re)
        }
    }

    /**
     * Moves the RecyclerView along one axis by the given amount. The float is truncated toward
     * zero, so 0.7 gives 0 and the method returns false without scrolling, while -2.9 gives -2.
     */
    override fun scrollByFraction(x: Float) : Boolean {
        val t = value as RecyclerView
        var distX = 0
        var distY = 0

        // When E.p() is true the amount goes to the vertical distance and E.o() is not checked.
        // The amount goes to the horizontal distance only when E.p() is false and E.o() is true;
        // with both false nothing moves.
        if (t.E.p()) {
            distY = x.toInt()
        } else if (t.E.o()) {
            distX = x.toInt()
        }

        // r0() runs only when there is something to move. This method then returns the result of J
        // called with the two distances, 0 and Int.MAX_VALUE.
        if (distX != 0 || distY != 0) {
            t.r0()
            return t.J(distX, distY, 0, Int.MAX_VALUE)
        }
        return false
    }

    /**
     * The boolean argument is not read, so every call closes the action menu in the same way.
     */
    override fun onPanelChanged(menu: MenuModel, b: Boolean) {
        (value as CompatDelegate).closeActionMenu(menu)
    }

    /**
     * Pure pass-through: the five arguments reach handleResponse unchanged and in the same order.
     */
    override fun forwardEvent(s: String, i: Int,t: Throwable?, bs: ByteArray?, m:Map<*, *>?) {
        (value as UploadResponseHandler).handleResponse(s, i, t, bs, m)
    }

    // Black or white at 90% alpha, chosen against the luminance of the background color.
    override fun getStatusBarColor(): Int {
        // gestureController!! throws NullPointerException when the controller has none. The status
        // looked up is the one for the package that the controller's context reports as current.
        val controller = value as StatusBarColors
        val theme = controller.gestureController!!.getNotificationStatus(controller.context.currentPackageName)
        val context = controller.context
        val mode = theme.colorMethod
        // The stored method string is matched against three string resources. Any other string
        // falls back to CUSTOM, so an unknown setting still yields a color.
        val colorMode = when (mode) {
            context.getString(R.string.key_status_bar_colors_custom) -> ColorMode.CUSTOM
            context.getString(R.string.key_status_bar_colors_match_current_app) -> ColorMode.CURRENT_APP
            context.getString(R.string.key_status_bar_colors_match_current_app_brighter) -> ColorMode.CURRENT_APP_BRIGHTER
            else -> ColorMode.CUSTOM
        }
        return when (colorMode) {
            // In CUSTOM mode the accent color is returned as stored, with no alpha applied.
            ColorMode.CUSTOM -> theme.accentColor
            ColorMode.CURRENT_APP, ColorMode.CURRENT_APP_BRIGHTER -> {
                // getPrimaryColor repeats the same lookup and mode choice, so the background
                // tested here is the one that method returns for the current mode. Example: a
                // white background has luminance 1.0, above 0.4, which gives black; a dark navy at
                // about 0.02 gives white.
                val base = if (ColorUtils.calculateLuminance(getPrimaryColor()) > 0.4) Color.BLACK else Color.WHITE
                // The float overload of Color.argb exists only from API 26, so older devices take
                // the integer branch. Both branches give about 90% alpha.
                if (Build.VERSION.SDK_INT >= 26) {
                    Color.argb(0.9f, Color.red(base) / 255f, Color.green(base) / 255f, Color.blue(base) / 255f)
                } else {
                    // 229.5f.toInt() truncates to 229, an alpha of 229 out of 255, about 89.8%,
                    // close to the 0.9f used above.
                    Color.argb(229.5f.toInt(), Color.red(base), Color.green(base), Color.blue(base))
                }
            }
        }
    }

    override fun getSrcString(): String {
        // Returns the SQL text held by the pooled query. Argument values are not part of it; they
        // are bound separately through dispatchRows.
        return (value as PooledQuery).sql
    }

    /**
     * Left, top and right are copied into the view before applyInsetPadding reads them, so that
     * order must stay. The bottom value is not copied, and the same insets object is returned
     * unchanged.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsData): WindowInsetsData {
        val target = value as InsetPaddingView
        target.insetLeft = insets.left
        target.insetTop = insets.top
        target.insetRight = insets.right
        target.applyInsetPadding()
        return insets
    }

    /**
     * Example: a layout manager 1080 px wide with 24 px of right padding gives 1056.
     */
    override fun getParentEnd(): Int {
        val t = value as RecyclerView.LayoutManager
        return t.width - t.paddingRight
    }

    /**
     * Turns the result of the external offer activity into a status code and bundle for the
     * activity's receiver, then closes the activity.
     */
    override fun onPurchaseFlowResult(o: Any?) {
        val activity = value as ProxyBillingActivityV2
        val resultIntent = (o as ActivityOutcome).data
        val resultCode = o.resultCode
        // An absent intent, or one without extras, leaves the bundle null at this point.
        var resultError: Bundle? = if (resultIntent == null) null else resultIntent.extras

        // -1 is Activity.RESULT_OK. Any other code, including 0 for a cancelled activity, creates
        // a bundle if none exists and adds the two log entries, so the receiver gets them even
        // when the intent carried no extras.
        if (resultCode != -1) {
            if (resultError == null) {
                resultError = Bundle()
            }
            com.google.android.gms.internal.play_billing.u_2.h(
                "ProxyBillingActivityV2",
                "External offer flow finished with resultCode: $resultCode"
            )
            // The reason value 134 and the details string go into the same bundle that is sent to
            // the receiver below.
            resultError.putInt("INTERNAL_LOG_ERROR_REASON", 134)
            resultError.putString(
                "INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS",
                "External offer flow finished with error resultCode: $resultCode"
            )
        }
        // The status passed on comes from what u_2.e returns for the intent, not from resultCode.
        val flowResult = com.google.android.gms.internal.play_billing.u_2.e(resultIntent, "ProxyBillingActivityV2")
        val statusCode = flowResult.responseCode
        // The activity's x field is the receiver. When it is null nothing is sent, and only a log
        // line records that.
        val externalReceiver = activity.x
        externalReceiver?.send(
            statusCode,
            resultError
        ) ?: com.google.android.gms.internal.play_billing.u_2.h("ProxyBillingActivityV2", "External offer flow result receiver is null")
        // A non-zero code is only logged here; it does not change what was already sent.
        if (statusCode != 0) {
            com.google.android.gms.internal.play_billing.u_2.h(
                "ProxyBillingActivityV2",
                "External offer flow finished with billing responseCode: $statusCode"
            )
        }
        // The activity is finished whatever the two codes were.
        activity.finish()
    }

    /**
     * The argument is ignored: any completion marks the holder's completion task complete.
     */
    override fun onCompleted(o: Any?) {
        val it = (value as TaskHolder).completion as CompletionSource
        it.task.complete()
    }

    /**
     * Example: a decorated left of 40 and a leftMargin of 8 give 32, the outer edge of the child
     * including its margin.
     */
    override fun getChildStart(view: View): Int {
        val params = view.layoutParams as ItemLayoutParams
        return (value as RecyclerView.LayoutManager).getDecoratedLeft(view) - params.leftMargin
    }

    /**
     * TextUtils.isEmpty is true for both null and "". So only a missing first argument records an
     * "_err" event with origin "auto", the bundle as given, both flags true and the current
     * wall-clock time. Any non-empty first argument goes to Errors.illegalState instead and
     * nothing is recorded. The second string is never read.
     */
    override fun logEvent(s1: String?, s2: String?, bundle: Bundle?) {
        if (TextUtils.isEmpty(s1)) {
            (value as EventRecorder).recordEvent("auto", "_err", bundle, true, true, System.currentTimeMillis())
        } else {
            Errors.illegalState("Unexpected call on client side")
        }
    }

    override fun dispatchRows(binder: ArgumentBinder) {
        // The query binds its own arguments at their 1-based indices, each as the type it was set
        // with (long, double, string, blob or null); that type table is private to Room.
        (value as PooledQuery).bindTo(binder)
    }

    /**
     * Forwards to the window's callback under feature id 108 when a callback is set. With no
     * callback nothing is forwarded, and true is returned either way.
     */
    override fun onMenuOpened(menu: MenuModel): Boolean {
        (value as CompatDelegate).window.callback?.onMenuOpened(108, menu)
        return true
    }

    /**
     * Settings.System.canWrite reports whether this app may change system settings; the call
     * exists from API 23.
     */
    override fun isGranted(): Boolean {
        return android.provider.Settings.System.canWrite((value as PermissionActivity))
    }

    /**
     * The task argument is not read. The list in value is copied into a new ArrayList, so later
     * changes to the source list do not reach the completed task's result, and an empty list
     * yields an empty result.
     */
    override fun flattenList(task: PendingTask): Any {
        val arrayList: ArrayList<Any?> = arrayListOf()
        arrayList.addAll(value as List<*>)
        return TaskUtils.completedTask(arrayList)
    }

    /**
     * The index counts the children attached to the layout manager, not adapter positions.
     */
    override fun getChildAt(i: Int): View? {
        return (value as RecyclerView.LayoutManager).getChildAt(i)
    }

    /**
     * With getParentEnd, this bounds the area between the left and the right padding.
     */
    override fun getParentStart(): Int {
        return (value as RecyclerView.LayoutManager).paddingLeft
    }

    override fun getChildEnd(view: View): Int {
        val params = view.layoutParams as ItemLayoutParams
        // The right margin is added, mirroring getChildStart. Example: 300 with a rightMargin
        // of 8 gives 308.
        return (value as RecyclerView.LayoutManager).getDecoratedRight(view) + params.rightMargin
    }

    /**
     * Uses the same axis precedence as scrollByFraction: t0 when E.p() is true, else s0 when E.o()
     * is true, else 0f. The field is negated before it is returned, so a stored 12f comes back as
     * -12f.
     */
    override fun getScrollOffset(): Float {
        val t = value as RecyclerView
        return if (t.E.p()) {
            -t.t0
        } else if (t.E.o()) {
            -t.s0
        } else {
            0f
        }
    }

    /**
     * Runs the same r0() that scrollByFraction calls before it moves, without moving anything
     * here.
     */
    override fun requestLayoutUpdate() {
        (value as RecyclerView).r0()
    }

    /**
     * If no fragment with that tag is attached, or it has another type, the cast throws. Each call
     * wraps the insets with the value 14 in a new PreviewAction.
     */
    override fun applyInsets(insets: WindowInsetsData) {
        // PreviewActivity hosts its settings fragment under the tag "fragment".
        ((value as PreviewActivity).supportFragmentManager.findFragmentByTag("fragment") as PreviewFragment).onInsetsChanged(PreviewAction(insets, 14))
    }

    // The slider of an AdvancedSliderPreference reports each value; the preference keeps it.
    override fun onValueChange(value: Float) {
        (this.value as AdvancedSliderPreference).persistValue(value)
    }

    // When a drag ends, the value the slider shows is kept.
    override fun onValueChangeEnd() {
        // Here value names the holder's field, since this method has no parameter that shadows it;
        // onValueChange has one and so needs this.value.
        val preference = value as AdvancedSliderPreference
        // With no slider layout attached, nothing is persisted and no error is raised.
        preference.sliderLayout?.let { preference.persistValue(it.getValue()) }
    }

    /**
     * Groups migrations by start version, each group a TreeMap keyed by end version so that its
     * entries stay sorted. Example: adding 1→2, then 1→3, then 3→4 gives {1: {2, 3}, 3: {4}}.
     * Adding another 1→2 logs a warning naming both migrations, and the later one replaces the
     * earlier. value must be the LinkedHashMap built by kind 9.
     */
    fun addMigration(migration: SchemaMigration) {
        val begin = migration.startVersion
        val end = migration.endVersion
        // The outer LinkedHashMap keeps start versions in the order they were first added, not
        // sorted.
        var targetMap = (value as LinkedHashMap<Any, Any>).get(begin) as TreeMap<Any, Any>?
        if (targetMap == null) {
            targetMap = TreeMap()
            (value as LinkedHashMap<Any, Any>).put(begin, targetMap)
        }
        val existing = targetMap.containsKey(end)
        if (existing) {
            Log.w("ROOM",  "Overriding migration " + targetMap.get(end).toString() + " with " + migration.toString())
        }
        targetMap[end] = migration
    }

    // Returns the stored id and advances it; an id outside 0..i resets the counter and yields 0.
    fun nextJobId(i: Int):Int {
        // Locks on the class object, so calls from every ObjectHolder in the process run one at a
        // time, not just calls on this instance.
        synchronized(ObjectHolder::class.java) {
            val db = (value as WorkDatabase)
            // A missing stored id counts as 0. On a fresh database the first call therefore
            // returns 0 whenever i is at least 0, and it stores 1.
            var nextId = 0
            // The read and the write of the next id happen after c() and before q(). h() runs in
            // finally, even when t or v throws.
            db.c()
            try {
                val currentId = db.s().t("next_job_scheduler_id")
                if (currentId != null) {
                    nextId = currentId.toInt()
                }
                // The stored id wraps from Int.MAX_VALUE to 0 instead of overflowing to a negative
                // number.
                val newNextId =if (nextId == Integer.MAX_VALUE) 0 else nextId + 1
                db.s().v(PreferenceEntry("next_job_scheduler_id", newNextId.toLong()))
                db.q()
            } finally {
                db.h()
            }
            // Example: a stored 5 with i = 10 returns 5 and leaves 6 stored. A stored 11 with i =
            // 10 first stores 12; the else branch then overwrites it with 1 and returns 0, so the
            // next call returns 1.
            if (nextId in 0..i) {
                return nextId
            } else {
                (value as WorkDatabase).s().v(PreferenceEntry("next_job_scheduler_id", 1L))
                return 0
            }
        }
    }

    /**
     * Returns the background color for the current mode, and CUSTOM returns the stored background
     * color. CURRENT_APP reads colorPrimaryDark, and CURRENT_APP_BRIGHTER reads colorPrimary, from
     * the theme of the package that the accessibility service reports as current.
     */
    override fun getPrimaryColor(): Int {
        val controller = value as StatusBarColors
        val theme = controller.gestureController!!.getNotificationStatus(controller.context.currentPackageName)
        val context = controller.context
        val mode = theme.colorMethod
        val colorMode = when (mode) {
            context.getString(R.string.key_status_bar_colors_custom) -> ColorMode.CUSTOM
            context.getString(R.string.key_status_bar_colors_match_current_app) -> ColorMode.CURRENT_APP
            context.getString(R.string.key_status_bar_colors_match_current_app_brighter) -> ColorMode.CURRENT_APP_BRIGHTER
            else -> ColorMode.CUSTOM
        }
        return when (colorMode) {
            ColorMode.CUSTOM -> theme.backgroundColor
            ColorMode.CURRENT_APP -> {
                // The early return leaves the whole method, so CURRENT_APP gives the stored
                // background color while MyAccessibilityService.instance is null.
                // CURRENT_APP_BRIGHTER gives the accent color in that case.
                val service = MyAccessibilityService.instance ?: return theme.backgroundColor
                UiUtils.getThemeColorFromPackage(context, service.currentPackageName, "colorPrimaryDark")
            }
            ColorMode.CURRENT_APP_BRIGHTER -> {
                val service = MyAccessibilityService.instance ?: return theme.accentColor
                UiUtils.getThemeColorFromPackage(context, service.currentPackageName, "colorPrimary")
            }
        }
    }

    /**
     * Only code 0 with a non-null list is handed to handlePurchases and returns early. Code 0 with
     * a null list, codes 1, 5 and 7, and every other code only log, at different levels, and then
     * fall through to the refresh at the end.
     */
    fun onPurchasesUpdated(result: BillingOutcome, list: List<*>?) {
        val billing = (value as BillingManager)
        when (result.responseCode) {
            0 -> {
                if (list != null) {
                    billing.handlePurchases(list, null)
                    return
                }
                Log.d("m", "Null Purchase List Returned from OK response!")
            }
            1 -> Log.i(
                "m",
                "onPurchasesUpdated: User canceled the purchase"
            )
            5 -> Log.e(
                "m",
                "onPurchasesUpdated: Developer error means that Google Play does not recognize the configuration. If you are just getting started, make sure you have configured the application correctly in the Google Play Console. The SKU product ID must match and the APK you are using must be signed with release keys."
            )
            7 -> Log.i(
                "m",
                "onPurchasesUpdated: The user already owns this item"
            )
            else -> Log.d(
                "m",
                "BillingResult [" + result.responseCode + "]: " + result.debugMessage
            )
        }
        // Runs after each failure or cancel code, not after a successfully handled purchase list.
        // x_2.m takes the block as the Function2 every suspend lambda is on the JVM.
        @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        x_2.m(GlobalScope, null, BillingRefreshTask(billing, null, 2) as Function2<*, *, *>, 3)
    }

    /**
     * Neither function needs an instance. createTables writes the schema and validateSchema checks
     * an open database against the same definitions, so a change made to one must also be made to
     * the other, or validation fails.
     */
    companion object {
        /**
         * Builds the expected definition of each table and compares it with what TableSpec.read
         * finds, in this order: Dependency, WorkSpec, WorkTag, SystemIdInfo, WorkName,
         * WorkProgress, Preference. The first mismatch returns false with the expected and found
         * definitions in the message, and later tables are not checked.
         */
        @JvmStatic
        fun validateSchema(db: DatabaseHandle): SchemaCheckResult {
            val _columnsDependency: HashMap<String, ColumnSpec> = HashMap(2)
            // The third argument matches NOT NULL in createTables. The fourth is the column's
            // place in its PRIMARY KEY, 0 for none: here work_spec_id is 1 and prerequisite_id is
            // 2, as in PRIMARY KEY(work_spec_id, prerequisite_id).
            _columnsDependency.put("work_spec_id", ColumnSpec("work_spec_id", "TEXT", true, 1, null, 1))
            _columnsDependency.put("prerequisite_id", ColumnSpec("prerequisite_id", "TEXT", true, 2, null, 1))
            val _foreignKeysDependency: HashSet<ForeignKeySpec> = HashSet<ForeignKeySpec>(2)
            // Both keys point at WorkSpec.id with CASCADE on update and on delete, the same
            // clauses that createTables writes.
            _foreignKeysDependency.add(ForeignKeySpec("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")))
            _foreignKeysDependency.add(ForeignKeySpec("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")))
            val _indicesDependency: HashSet<IndexSpec> = HashSet<IndexSpec>(2)
            _indicesDependency.add(IndexSpec("index_Dependency_work_spec_id", Arrays.asList("work_spec_id")))
            _indicesDependency.add(IndexSpec("index_Dependency_prerequisite_id", Arrays.asList("prerequisite_id")))
            val _infoDependency: TableSpec = TableSpec("Dependency", _columnsDependency, _foreignKeysDependency, _indicesDependency)
            val _existingDependency: TableSpec = TableSpec.read(db, "Dependency")
            if (!_infoDependency.equals(_existingDependency)) {
                return SchemaCheckResult(false,
                    ("Dependency(androidx.work.impl.model.Dependency).\n"
                            + " Expected:\n" + _infoDependency + "\n"
                            + " Found:\n" + _existingDependency), 1)
            }
            // The capacity of 25 equals the number of columns added below, and only id is part of
            // the primary key.
            val _columnsWorkSpec: HashMap<String, ColumnSpec> = HashMap(25)
            _columnsWorkSpec.put("id", ColumnSpec("id", "TEXT", true, 1, null, 1))
            _columnsWorkSpec.put("state", ColumnSpec("state", "INTEGER", true, 0, null, 1))
            _columnsWorkSpec.put("worker_class_name", ColumnSpec("worker_class_name", "TEXT", true, 0, null, 1))
            // input_merger_class_name, required_network_type and content_uri_triggers are the only
            // WorkSpec columns declared nullable. They match the only columns without NOT NULL in
            // the CREATE statement.
            _columnsWorkSpec.put("input_merger_class_name", ColumnSpec("input_merger_class_name", "TEXT", false, 0, null, 1))
            _columnsWorkSpec.put("input", ColumnSpec("input", "BLOB", true, 0, null, 1))
            _columnsWorkSpec.put("output", ColumnSpec("output", "BLOB", true, 0, null, 1))
            _columnsWorkSpec.put("initial_delay", ColumnSpec("initial_delay", "INTEGER", true, 0, null, 1))
            _columnsWorkSpec.put("interval_duration", ColumnSpec("interval_duration", "INTEGER", true, 0, null, 1))
            _columnsWorkSpec.put("flex_duration", ColumnSpec("flex_duration", "INTEGER", true, 0, null, 1))
            _columnsWorkSpec.put("run_attempt_count", ColumnSpec("run_attempt_count", "INTEGER", true, 0, null, 1))
            _columnsWorkSpec.put("backoff_policy", ColumnSpec("backoff_policy", "INTEGER", true, 0, null, 1))
            _columnsWorkSpec.put("backoff_delay_duration", ColumnSpec("backoff_delay_duration", "INTEGER", true, 0, null, 1))
            _columnsWorkSpec.put("period_start_time", ColumnSpec("period_start_time", "INTEGER", true, 0, null, 1))
            _columnsWorkSpec.put("minimum_retention_duration", ColumnSpec("minimum_retention_duration", "INTEGER", true, 0, null, 1))
            _columnsWorkSpec.put("schedule_requested_at", ColumnSpec("schedule_requested_at", "INTEGER", true, 0, null, 1))
            _columnsWorkSpec.put("run_in_foreground", ColumnSpec("run_in_foreground", "INTEGER", true, 0, null, 1))
            _columnsWorkSpec.put("out_of_quota_policy", ColumnSpec("out_of_quota_policy", "INTEGER", true, 0, null, 1))
            _columnsWorkSpec.put("required_network_type", ColumnSpec("required_network_type", "INTEGER", false, 0, null, 1))
            _columnsWorkSpec.put("requires_charging", ColumnSpec("requires_charging", "INTEGER", true, 0, null, 1))
            _columnsWorkSpec.put("requires_device_idle", ColumnSpec("requires_device_idle", "INTEGER", true, 0, null, 1))
            _columnsWorkSpec.put("requires_battery_not_low", ColumnSpec("requires_battery_not_low", "INTEGER", true, 0, null, 1))
            _columnsWorkSpec.put("requires_storage_not_low", ColumnSpec("requires_storage_not_low", "INTEGER", true, 0, null, 1))
            _columnsWorkSpec.put("trigger_content_update_delay", ColumnSpec("trigger_content_update_delay", "INTEGER", true, 0, null, 1))
            _columnsWorkSpec.put("trigger_max_content_delay", ColumnSpec("trigger_max_content_delay", "INTEGER", true, 0, null, 1))
            _columnsWorkSpec.put("content_uri_triggers", ColumnSpec("content_uri_triggers", "BLOB", false, 0, null, 1))
            // WorkSpec declares no foreign keys; the other tables reference it instead.
            val _foreignKeysWorkSpec: HashSet<ForeignKeySpec> = HashSet<ForeignKeySpec>(0)
            val _indicesWorkSpec: HashSet<IndexSpec> = HashSet<IndexSpec>(2)
            _indicesWorkSpec.add(IndexSpec("index_WorkSpec_schedule_requested_at", Arrays.asList("schedule_requested_at")))
            _indicesWorkSpec.add(IndexSpec("index_WorkSpec_period_start_time", Arrays.asList("period_start_time")))
            val _infoWorkSpec: TableSpec = TableSpec("WorkSpec", _columnsWorkSpec, _foreignKeysWorkSpec, _indicesWorkSpec)
            val _existingWorkSpec: TableSpec = TableSpec.read(db, "WorkSpec")
            if (!_infoWorkSpec.equals(_existingWorkSpec)) {
                return SchemaCheckResult(false,
                    ("WorkSpec(androidx.work.impl.model.WorkSpec).\n"
                            + " Expected:\n" + _infoWorkSpec + "\n"
                            + " Found:\n" + _existingWorkSpec), 1)
            }
            val _columnsWorkTag: HashMap<String, ColumnSpec> = HashMap(2)
            // tag and work_spec_id form a two-column primary key, at positions 1 and 2. So one tag
            // can be attached to many work specs, and one spec can carry many tags.
            _columnsWorkTag.put("tag", ColumnSpec("tag", "TEXT", true, 1, null, 1))
            _columnsWorkTag.put("work_spec_id", ColumnSpec("work_spec_id", "TEXT", true, 2, null, 1))
            val _foreignKeysWorkTag: HashSet<ForeignKeySpec> = HashSet<ForeignKeySpec>(1)
            _foreignKeysWorkTag.add(ForeignKeySpec("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")))
            val _indicesWorkTag: HashSet<IndexSpec> = HashSet<IndexSpec>(1)
            _indicesWorkTag.add(IndexSpec("index_WorkTag_work_spec_id", Arrays.asList("work_spec_id")))
            val _infoWorkTag: TableSpec = TableSpec("WorkTag", _columnsWorkTag, _foreignKeysWorkTag, _indicesWorkTag)
            val _existingWorkTag: TableSpec = TableSpec.read(db, "WorkTag")
            if (!_infoWorkTag.equals(_existingWorkTag)) {
                return SchemaCheckResult(false,
                    ("WorkTag(androidx.work.impl.model.WorkTag).\n"
                            + " Expected:\n" + _infoWorkTag + "\n"
                            + " Found:\n" + _existingWorkTag), 1)
            }
            val _columnsSystemIdInfo: HashMap<String, ColumnSpec> = HashMap(2)
            // Here work_spec_id is the whole primary key, as it is in WorkProgress, so each of
            // these tables allows at most one row per work spec.
            _columnsSystemIdInfo.put("work_spec_id", ColumnSpec("work_spec_id", "TEXT", true, 1, null, 1))
            _columnsSystemIdInfo.put("system_id", ColumnSpec("system_id", "INTEGER", true, 0, null, 1))
            val _foreignKeysSystemIdInfo: HashSet<ForeignKeySpec> = HashSet<ForeignKeySpec>(1)
            _foreignKeysSystemIdInfo.add(ForeignKeySpec("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")))
            // No index is declared, because the primary key already covers work_spec_id.
            val _indicesSystemIdInfo: HashSet<IndexSpec> = HashSet<IndexSpec>(0)
            val _infoSystemIdInfo: TableSpec = TableSpec("SystemIdInfo", _columnsSystemIdInfo, _foreignKeysSystemIdInfo, _indicesSystemIdInfo)
            val _existingSystemIdInfo: TableSpec = TableSpec.read(db, "SystemIdInfo")
            if (!_infoSystemIdInfo.equals(_existingSystemIdInfo)) {
                return SchemaCheckResult(false,
                    ("SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n"
                            + " Expected:\n" + _infoSystemIdInfo + "\n"
                            + " Found:\n" + _existingSystemIdInfo), 1)
            }
            val _columnsWorkName: HashMap<String, ColumnSpec> = HashMap(2)
            _columnsWorkName.put("name", ColumnSpec("name", "TEXT", true, 1, null, 1))
            _columnsWorkName.put("work_spec_id", ColumnSpec("work_spec_id", "TEXT", true, 2, null, 1))
            val _foreignKeysWorkName: HashSet<ForeignKeySpec> = HashSet<ForeignKeySpec>(1)
            _foreignKeysWorkName.add(ForeignKeySpec("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")))
            val _indicesWorkName: HashSet<IndexSpec> = HashSet<IndexSpec>(1)
            _indicesWorkName.add(IndexSpec("index_WorkName_work_spec_id", Arrays.asList("work_spec_id")))
            val _infoWorkName: TableSpec = TableSpec("WorkName", _columnsWorkName, _foreignKeysWorkName, _indicesWorkName)
            val _existingWorkName: TableSpec = TableSpec.read(db, "WorkName")
            if (!_infoWorkName.equals(_existingWorkName)) {
                return SchemaCheckResult(false,
                    ("WorkName(androidx.work.impl.model.WorkName).\n"
                            + " Expected:\n" + _infoWorkName + "\n"
                            + " Found:\n" + _existingWorkName), 1)
            }
            val _columnsWorkProgress: HashMap<String, ColumnSpec> = HashMap(2)
            _columnsWorkProgress.put("work_spec_id", ColumnSpec("work_spec_id", "TEXT", true, 1, null, 1))
            _columnsWorkProgress.put("progress", ColumnSpec("progress", "BLOB", true, 0, null, 1))
            val _foreignKeysWorkProgress: HashSet<ForeignKeySpec> = HashSet<ForeignKeySpec>(1)
            _foreignKeysWorkProgress.add(ForeignKeySpec("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")))
            val _indicesWorkProgress: HashSet<IndexSpec> = HashSet<IndexSpec>(0)
            val _infoWorkProgress: TableSpec = TableSpec("WorkProgress", _columnsWorkProgress, _foreignKeysWorkProgress, _indicesWorkProgress)
            val _existingWorkProgress: TableSpec = TableSpec.read(db, "WorkProgress")
            if (!_infoWorkProgress.equals(_existingWorkProgress)) {
                return SchemaCheckResult(false,
                    ("WorkProgress(androidx.work.impl.model.WorkProgress).\n"
                            + " Expected:\n" + _infoWorkProgress + "\n"
                            + " Found:\n" + _existingWorkProgress), 1)
            }
            val _columnsPreference: HashMap<String, ColumnSpec> = HashMap(2)
            _columnsPreference.put("key", ColumnSpec("key", "TEXT", true, 1, null, 1))
            // long_value may be NULL. nextJobId stores its counter in this table through
            // PreferenceEntry.
            _columnsPreference.put("long_value", ColumnSpec("long_value", "INTEGER", false, 0, null, 1))
            val _foreignKeysPreference: HashSet<ForeignKeySpec> = HashSet<ForeignKeySpec>(0)
            val _indicesPreference: HashSet<IndexSpec> = HashSet<IndexSpec>(0)
            val _infoPreference: TableSpec = TableSpec("Preference", _columnsPreference, _foreignKeysPreference, _indicesPreference)
            val _existingPreference: TableSpec = TableSpec.read(db, "Preference")
            if (!_infoPreference.equals(_existingPreference)) {
                return SchemaCheckResult(false,
                    ("Preference(androidx.work.impl.model.Preference).\n"
                            + " Expected:\n" + _infoPreference + "\n"
                            + " Found:\n" + _existingPreference), 1)
            }
            // Reached only after all seven tables have matched.
            return SchemaCheckResult(true, null, 1)
        }

        /**
         * Creates the same seven tables and indices that validateSchema checks. Every statement
         * uses IF NOT EXISTS, so running it against a database that already has them leaves those
         * objects as they are. Dependency is created before the WorkSpec table it references:
         * SQLite accepts a foreign key to a table that does not exist yet and checks it only when
         * rows are written.
         */
        @JvmStatic
        fun createTables(db: DatabaseHandle) {
            db.database.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            db.database.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)")
            db.database.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)")
            db.database.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))")
            db.database.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)")
            db.database.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)")
            db.database.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            db.database.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)")
            db.database.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            db.database.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            db.database.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)")
            db.database.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
            db.database.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))")
            // room_master_table stores the identity hash. INSERT OR REPLACE on the fixed id 42
            // keeps a single row, which each call overwrites.
            db.database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            db.database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')")
        }
    }
}
