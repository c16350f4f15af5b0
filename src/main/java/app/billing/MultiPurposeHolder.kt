/*
 * Bundles many unrelated helpers into one class: each instance has an integer kind and two untyped
 * slots, first and second, which the constructors fill according to the kind and the methods cast
 * back to the types that kind stored. A caller must pair each method with a matching kind, because
 * a mismatch fails at the cast or reads a null slot. Several kinds pair a copy-on-write list of
 * status-bar icons with a system service, register with ContextRegistry, and redraw those icons in
 * updateStatusIcons. Other kinds wrap a cross-process file lock, a persisted installation JSON
 * file, work-dependency queries, remote-config defaults and fetching, billing reconnection
 * callbacks and measurement trigger retries.
 */
package app.billing

import android.app.NotificationManager
import android.content.Context
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.media.AudioManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.View
import androidx.lifecycle.g0_2
import androidx.work.impl.WorkDatabase_Impl
import api.ApiFailure
import billing.BillingConnection
import app.billing.override.BillingResult as ConnectionResult
import billing.ConnectionResults
import billing.ReconnectionListener
import callables.SettingsCallable
import callbacks.CodeRunnable
import checks.Guards
import clock.ClockBinding
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.play_billing.b4_2
import com.google.android.gms.internal.play_billing.u_2
import com.evrelix.statusbar.R
import com.evrelix.statusbar.StatusApp
import com.evrelix.statusbar.app.ui.preview.PreviewActivity
import com.evrelix.statusbar.service.ui.statusbar.widgets.SystemIcons
import config.ActivationStep
import config.ConfigComponent
import config.ConfigSettings
import configstore.ConfigReader
import configstore.ConfigSnapshot
import androidx.constraintlayout.widget.ConstraintSet as ConstraintGroup
import core.ContextRegistry
import core.CoreApp
import dispatch.DispatchRunnable
import errors.Failures
import exec.DirectExecutor
import fetch.FetchContinuation
import flow.StateFlows
import o0.f_2 as FontResult
import future.SettableResult
import app.icons.TileType as IconType
import installation.InstallationEntry
import layout.DeferredRunnable
import layout.ViewBoundsCallback
import layout.ViewBoundsFlags
import measurement.ClockSource
import app.analytics.internal.AppConfig as MeasurementFlags
import measurement.MeasurementLogger
import measurement.MeasurementRuntime as MeasurementService
import measurement.RetryTask
import java.util.concurrent.Executor as TaskExecutor
import measurement.TriggerRegistrar
import measurement.TriggerUri
import androidx.work.Operation.State as OperationState
import org.json.JSONException
import org.json.JSONObject
import prefs.PrefsNameProvider
import preview.PreviewHost
import preview.PreviewItem
import inject.ValueProvider
import room.BoundQuery
import shape.ShapeParams
import app.audio2.SoundChangedEvent
import status.StatusCodes
import steps.StepHandler
import billing.PurchaseRepository as StoreClient
import taskutil.ArgsRunnable
import taskutil.ExecutorRefs
import taskutil.TaskCompletion
import app.repo.TaskUtils as TaskCalls
import androidx.work.Operation.State.FAILURE as FailureState
import androidx.work.Operation.State.SUCCESS as SuccessState
import androidx.work.Operation as TrackedOperation
import workdb.DependencyAdapter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds two values whose meaning depends on [kind]; each member only works for the kinds that set them up.
 */
class MultiPurposeHolder : TrackedOperation, ReconnectionListener, ValueProvider<Any> {

    /**
     * Static helpers and shared holder slots; the slots start null, so code reading them must
     * handle an unset holder.
     */
    companion object {
        @JvmField var primaryInstance: MultiPurposeHolder? = null
        @JvmField var secondaryInstance: MultiPurposeHolder? = null
        @JvmField var tertiaryInstance: MultiPurposeHolder? = null
        @JvmField var fallbackInstance: MultiPurposeHolder? = null
        /** The shared DND holder (kind 13) of the gesture controllers. */
        @JvmField var instance: MultiPurposeHolder? = null

        /**
         * Takes an exclusive lock on generatefid.lock in the app's files directory, blocking until
         * any other holder releases it. On success it returns a kind-21 holder whose first is the
         * channel and whose second is the FileLock, which unlockFile later releases. On an
         * IOException, an Error or an OverlappingFileLockException it logs the failure, releases
         * and closes whatever was opened, and returns null, so callers must be ready to go on
         * without the lock.
         */
        @JvmStatic
        fun createCrossProcessLock(context: Context): MultiPurposeHolder? {
            var channel: FileChannel? = null
            var fileLock: FileLock? = null
            // The try returns directly on success, and each catch yields its throwable, so only
            // failures reach the cleanup below.
            val error: Throwable = try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                fileLock = channel.lock()
                return MultiPurposeHolder(channel, fileLock, 21, false)
            } catch (e: IOException) {
                e
            } catch (e: Error) {
                e
            } catch (e: OverlappingFileLockException) {
                e
            }
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", error)
            // The lock is released before its channel is closed; errors from either step are
            // swallowed so that null is still returned.
            fileLock?.let {
                try {
                    it.release()
                } catch (e: IOException) {
                }
            }
            channel?.let {
                try {
                    it.close()
                } catch (e: IOException) {
                }
            }
            return null
        }

        /**
         * Counts rows by advancing a span counter once per item and adding a row each time it
         * reaches spanCount. Example with spanCount 2: five items give rows at items 2 and 4, so
         * the result is 2, and six items give 3. For spanCount 1 the result equals itemCount.
         */
        @JvmStatic
        fun computeRowCount(itemCount: Int, spanCount: Int): Int {
            var count = 0
            var spanUsed = 0
            for (i in 0 until itemCount) {
                spanUsed++
                if (spanUsed == spanCount) {
                    count++
                    spanUsed = 0
                } else if (spanUsed > spanCount) {
                    count++
                    spanUsed = 1
                }
            }
            if (spanUsed + 1 > spanCount) {
                count++
            }
            return count
        }
    }

    /**
     * Decides what the constructors put into first and second and which methods fit the instance;
     * it is fixed at construction.
     */
    val kind: Int
    /**
     * Only updateStatusIcons looks at kind; every other method casts first and second directly to
     * the types it expects.
     */
    var first: Any? = null
    var second: Any? = null

    /**
     * Builds the kinds that need no outside input: 3 holds a state holder and a SettableResult, 7
     * a ShapeParams, 24 two weak-keyed maps, 25 a remote-config setup, and any other code two
     * empty SparseIntArrays.
     */
    constructor(code: Int) {
        kind = code
        when (code) {
            3 -> {
                first = g0_2()
                second = SettableResult()
                // Records the starting IN_PROGRESS state. addListener neither completes nor fails
                // the future for it, so getResult stays pending until a SUCCESS or FAILURE state
                // arrives.
                addListener(TrackedOperation.IN_PROGRESS)
            }
            7 -> {
                first = ShapeParams()
                second = null
            }
            24 -> {
                // Weak keys let entries disappear once a key is otherwise unreachable, and
                // synchronizedMap provides the lock that notifyListeners takes while copying.
                first = Collections.synchronizedMap(WeakHashMap<Any, Boolean>())
                second = Collections.synchronizedMap(WeakHashMap<Any, Boolean>())
            }
            25 -> {
                // Kind 25: first is a flow that starts at true, and second is the config instance.
                // The steps below apply fetch settings, store in-code defaults, then start a fetch
                // followed by activation.
                val directExecutor = DirectExecutor.INSTANCE
                first = StateFlows.of(true)
                // In-code defaults, used when no fetched value is active; for example, the
                // interstitial interval of 10 becomes 10000 ms in
                // getMinSecondsBetweenInterstitialAds.
                val configMap: Map<String, Any> = mapOf(
                    "validate_order_id" to true,
                    "show_interstitials" to true,
                    "min_seconds_between_interstitial_ads" to 10,
                    "show_native_ad_battery_bar" to true,
                    "show_native_ad_gestures" to true,
                    "show_native_ad_home" to true,
                    "show_native_ad_indicators" to true,
                    "show_native_ad_status_bar_custom" to true,
                    "show_native_ad_status_bar_mod" to true,
                    "show_native_ad_ticker_text" to true
                )
                val app = CoreApp.getDefault()
                app.checkActive()
                val remoteConfig = (app.components.get(ConfigComponent::class.java) as ConfigComponent).defaultConfig()
                val settingsBuilder = ConfigSettings()
                // A one-hour minimum fetch interval is copied into a fresh ConfigSettings and
                // applied asynchronously on the config's executor through SettingsCallable.
                settingsBuilder.minFetchIntervalSeconds = 3600L
                val settings = ConfigSettings()
                settings.minFetchIntervalSeconds = settingsBuilder.minFetchIntervalSeconds
                val executor = remoteConfig.executor
                TaskCalls.call(executor, SettingsCallable(remoteConfig, 1, settings))
                val defaultsJson = HashMap<String, String>()
                // Every default is flattened to a string for the JSON snapshot: byte arrays are
                // decoded as UTF-8 and everything else goes through toString, so 10 becomes "10"
                // and true becomes "true"; getLong later parses "10" back to 10.
                for ((key, value2) in configMap) {
                    if (value2 is ByteArray) {
                        defaultsJson[key] = String(value2)
                        continue
                    }
                    defaultsJson[key] = value2.toString()
                }
                // If the map cannot become JSON, the failure is logged and settings2 stays null,
                // so no defaults are stored, but construction continues.
                val settings2: ConfigSnapshot? = try {
                    val settingsBuilder2 = ConfigSnapshot.builder()
                    settingsBuilder2.values = JSONObject(defaultsJson as Map<*, *>)
                    settingsBuilder2.build()
                } catch (e: JSONException) {
                    Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
                    TaskCalls.completedTask(null)
                    null
                }
                if (settings2 != null) {
                    remoteConfig.defaultsCache.storeAsync(settings2).j(directExecutor, StepHandler(10))
                }
                // second is assigned before the fetch below finishes, so config getters can run
                // early and then read whatever the active and defaults caches already hold.
                second = remoteConfig
                val fetch = remoteConfig.fetcher
                // Uses the stored minimum fetch interval, or 43200 seconds (12 hours) when none
                // has been saved, and passes it to FetchContinuation together with the request
                // headers.
                val minIntervalSeconds = fetch.metadata.prefs.getLong("minimum_fetch_interval_in_seconds", 43200L)
                // Copies the custom headers so that the fetch-type header is added to this request
                // only and not to the fetcher's own map.
                val customHeaders = HashMap(fetch.customHeaders)
                customHeaders["X-Firebase-RC-Fetch-Type"] = "BASE/1"
                val fetchResult = fetch.fetchedCache.loadAsync()
                    .j(fetch.executor, FetchContinuation(fetch, minIntervalSeconds, customHeaders))
                    .j(directExecutor, StepHandler(11))
                    .j(executor, ActivationStep(remoteConfig))
                // When the chain completes, the flag in first (true while it runs) turns false.
                val completionCallback = com.google.firebase.crashlytics.b_2(10, first)
                val completionExecutor = ExecutorRefs.defaultExecutor
                fetchResult.j(completionExecutor, completionCallback)
            }
            else -> {
                // Any other code, for example 0 or 1, gets two empty SparseIntArrays; clearEntries
                // empties only first.
                first = SparseIntArray()
                second = SparseIntArray()
            }
        }
    }

    /**
     * Sets only kind and leaves both slots null; marker is not read.
     */
    constructor(code: Int, marker: Boolean) {
        kind = code
    }

    /**
     * The order is reversed: the value for second comes first and the value for first comes last.
     */
    constructor(secondValue: Any?, code: Int, firstValue: Any?) {
        kind = code
        first = firstValue
        second = secondValue
    }

    /**
     * Takes the values in slot order; marker is not read.
     */
    constructor(firstValue: Any?, secondValue: Any?, code: Int, marker: Boolean) {
        kind = code
        first = firstValue
        second = secondValue
    }

    /**
     * Kinds 13 (do-not-disturb), 14 (hotspot) and 15 (ringer) pair an icon list with a system
     * service, and kind 26 reads string resources. Any other code, such as the airplane-mode kind
     * 12, keeps the context and an icon list. All the kinds except 26 register this holder with
     * ContextRegistry under the given context.
     */
    constructor(context: Context, code: Int) {
        kind = code
        when (code) {
            13 -> {
                first = CopyOnWriteArrayList<SystemIcons>()
                // The slot layout differs by kind: 13 and 15 keep the icon list in first, while 14
                // and the default branch keep it in second; updateStatusIcons reads exactly this
                // layout.
                second = context.getSystemService("notification") as NotificationManager
                ContextRegistry.register(context, this)
            }
            14 -> {
                // The WifiManager is taken from the application context rather than from the
                // context that was passed in.
                val wifi = context.applicationContext.getSystemService("wifi") as WifiManager
                first = wifi
                second = CopyOnWriteArrayList<SystemIcons>()
                ContextRegistry.register(context, this)
            }
            15 -> {
                first = CopyOnWriteArrayList<SystemIcons>()
                second = context.getSystemService("audio") as AudioManager
                ContextRegistry.register(context, this)
            }
            26 -> {
                Guards.notNull(context)
                val resources = context.resources
                first = resources
                // Keeps the package name that owns a known string resource, so
                // getStringResourceByName looks names up in that package.
                second = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
            }
            else -> {
                first = context
                second = CopyOnWriteArrayList<SystemIcons>()
                ContextRegistry.register(context, this)
            }
        }
    }

    /**
     * Both branches keep the database in first, which getDependentWorkIds queries; only the number
     * passed to DependencyAdapter differs, 3 for kind 20 and 0 otherwise.
     */
    constructor(database: WorkDatabase_Impl, code: Int) {
        kind = code
        when (code) {
            20 -> {
                first = database
                second = DependencyAdapter(database, 3)
            }
            else -> {
                first = database
                second = DependencyAdapter(database, 0)
            }
        }
    }

    /**
     * Kind 8: first is the lock-file path with .lck appended. second stays null until lockFile
     * opens the channel, and lockFile treats a null second as meaning the lock is not yet held.
     */
    constructor(path: String) {
        kind = 8
        first = path + ".lck"
    }

    /**
     * Kind 7 with a preset result: createWithParams fills the ShapeParams in first and returns
     * this second unchanged.
     */
    constructor(result: Any) {
        kind = 7
        first = ShapeParams()
        second = result
    }

    /**
     * Kind 0 wires billing: first is the shared StoreClient, and second is a BillingManager built
     * from it, a new SessionState, two preference files and a fresh kind-25 holder. Building that
     * holder also starts its remote-config fetch.
     */
    constructor(app: StatusApp) {
        kind = 0
        val config = SessionState()
        val bundle = MultiPurposeHolder(25)
        val settings = app.getSharedPreferences("com.example.statusbar.private_prefs", 0)
        val sysUi = app.getSharedPreferences(PrefsNameProvider.getDefaultName(app), 0)
        val lock = StoreClient.LOCK
        val bridge = BillingManager.products
        val chain = BillingManager.donationSkus
        // Shared store client, created once under its lock
        val instance = StoreClient.instance ?: synchronized(lock) {
            StoreClient.instance ?: StoreClient(app, bridge, chain).also { StoreClient.instance = it }
        }
        first = instance
        second = BillingManager(instance, config, settings, sysUi, bundle)
    }

    /**
     * Kind 2: first supplies the parent and child edges, and second is one ViewBoundsFlags that
     * findNextView and checkViewBounds overwrite on every test, so two threads sharing a holder
     * would mix each other's values.
     */
    constructor(callback: ViewBoundsCallback) {
        kind = 2
        first = callback
        second = ViewBoundsFlags().apply { flags = 0 }
    }

    /**
     * Kind 18 gradient stops: copies colors and positions pairwise. positions needs at least as
     * many entries as colors, and each element must be an Int or a Float, or the cast throws.
     */
    constructor(colors: ArrayList<*>, positions: ArrayList<*>) {
        kind = 18
        val size = colors.size
        first = IntArray(size)
        second = FloatArray(size)
        for (i in 0 until size) {
            (first as IntArray)[i] = colors[i] as Int
            (second as FloatArray)[i] = positions[i] as Float
        }
    }

    /**
     * Two stops: leftStrokeLimit at position 0 and codeOrReserved at position 1.
     */
    constructor(leftStrokeLimit: Int, codeOrReserved: Int) {
        kind = 18
        first = intArrayOf(leftStrokeLimit, codeOrReserved)
        second = floatArrayOf(0f, 1f)
    }

    /**
     * Three stops at positions 0, 0.5 and 1, in argument order.
     */
    constructor(leftStrokeLimit: Int, rightStrokeLimit: Int, codeOrReserved: Int) {
        kind = 18
        first = intArrayOf(leftStrokeLimit, rightStrokeLimit, codeOrReserved)
        second = floatArrayOf(0f, 0.5f, 1f)
    }

    /**
     * Two Int arguments resolve to the two-stop kind-18 constructor instead, so to reach this one
     * an Int value must be passed as Any?; first stays null.
     */
    constructor(code: Int, value: Any?) {
        kind = code
        second = value
    }

    /**
     * Logs the response code, then passes the result to first; a throw there is logged as a
     * completer error and does not stop what follows. If the BillingConnection in second has a
     * reconnect callback, a DispatchRunnable for it runs inline on the main looper and is
     * otherwise posted to the connection's handler.
     */
    override fun onReconnected(result: ConnectionResult) {
        val message = StringBuilder()
        message.append("Reconnection finished with result: ")
        message.append(result.responseCode)
        u_2.g("BillingClient", message.toString())
        try {
            (first as b4_2).a(result)
        } catch (e: Throwable) {
            u_2.i("BillingClient", "Exception setting completer.", e)
        }
        if ((second as BillingConnection).reconnectCallback == null) return
        val task = DispatchRunnable(second, 24, result)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run()
        } else {
            val handler = (second as BillingConnection).handler
            handler.post(task)
        }
    }

    /**
     * Reads one system state and pushes it to every registered icon, in each icon's own style:
     * kind 12 handles airplane mode, 13 do-not-disturb, 14 hotspot, and any other kind the ringer
     * mode.
     */
    fun updateStatusIcons() {
        if (kind == 12) {
            val isAirplaneOn = isAirplaneModeOn()
            val icons = second as CopyOnWriteArrayList<SystemIcons>
            for (icon in icons) {
                val style = icon.style
                // Style ordinals 0 to 7 each pick a drawable. An unknown ordinal reports an
                // unexpected branch and returns from the whole method, so icons later in the list
                // are not updated.
                val drawable = when (style.ordinal) {
                    0 -> R.drawable.aosp_airplanemode
                    1 -> R.drawable.ios_airplane_mode
                    2 -> R.drawable.miui_airplanemode
                    3 -> R.drawable.pie_airplanemode
                    4 -> R.drawable.oneui_airplanemode
                    5 -> R.drawable.mnml_airplanemode
                    6 -> R.drawable.android_16_airplane
                    7 -> R.drawable.pixel_airplane
                    else -> { Failures.unexpectedBranch(); return }
                }
                icon.updateIcon(IconType.AIRPLANE_MODE, drawable, isAirplaneOn)
            }
        } else if (kind == 13) {
            val filter = (second as NotificationManager).currentInterruptionFilter
            // Do-not-disturb counts as on for every filter except 1, which is
            // NotificationManager.INTERRUPTION_FILTER_ALL, so priority-only, alarms-only, none and
            // unknown (0) all show the icon.
            val isDndOn = (4 and 4) != 0 && filter != 1
            val icons = first as CopyOnWriteArrayList<SystemIcons>
            for (icon in icons) {
                val style = icon.style
                val drawable = when (style.ordinal) {
                    // Ordinals 0 and 4 share one drawable here, whereas in the airplane mapping
                    // ordinal 4 has its own.
                    0, 4 -> R.drawable.aosp_dnd
                    1 -> R.drawable.ios_dnd
                    2 -> R.drawable.miui_dnd
                    3 -> R.drawable.pie_dnd
                    5 -> R.drawable.mnml_dnd
                    6 -> R.drawable.android_16_do_not_disturb_on
                    7 -> R.drawable.pixel_do_not_disturb_on
                    else -> { Failures.unexpectedBranch(); return }
                }
                icon.updateIcon(IconType.DND, drawable, isDndOn)
            }
        } else if (kind == 14) {
            val wifiManager = first as WifiManager
            // Stays false when the reflective call fails, so the hotspot icon then shows as off.
            var wifiApEnabled = false
            try {
                // Hidden API, looked up by name
                val method = wifiManager.javaClass.getMethod("isWifiApEnabled")
                wifiApEnabled = method.invoke(wifiManager) as Boolean
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val icons = second as CopyOnWriteArrayList<SystemIcons>
            for (icon in icons) {
                val style = icon.style
                val drawable = when (style.ordinal) {
                    0, 4 -> R.drawable.aosp_hotspot
                    1 -> R.drawable.ios_hotspot
                    2 -> R.drawable.miui_hotspot
                    3 -> R.drawable.pie_hotspot
                    5 -> R.drawable.mnml_hotspot
                    6 -> R.drawable.android_16_wifi_tethering
                    7 -> R.drawable.pixel_wifi_tethering
                    else -> { Failures.unexpectedBranch(); return }
                }
                icon.updateIcon(IconType.HOTSPOT, drawable, wifiApEnabled)
            }
        } else {
            // Ringer kinds read the mode from the AudioManager in second; each icon is visible
            // unless the SoundChangedEvent state is 2.
            val ringerMode = (second as AudioManager).ringerMode
            val ringerModeInfo = SoundChangedEvent(ringerMode)
            val icons = first as CopyOnWriteArrayList<SystemIcons>
            for (icon in icons) {
                val style = icon.style
                val drawable = a4_2.t(style, ringerModeInfo)
                val visible = ringerModeInfo.state != 2
                icon.updateIcon(IconType.SOUND, drawable, visible)
            }
        }
    }

    /**
     * Walks child indices from mode toward sign, excluding sign: upward when sign is larger and
     * downward otherwise, so mode 0 and sign 3 test children 0, 1 and 2. A child that matches the
     * skip flags is returned at once. Otherwise the last child in walk order that matches viewType
     * is returned, or null if none does. A flag value of zero turns its test off, and equal mode
     * and sign test nothing.
     */
    fun findNextView(mode: Int, sign: Int, skip: Int, viewType: Int): View? {
        val checker = second as ViewBoundsFlags
        val pool = first as ViewBoundsCallback
        val count = pool.parentStart()
        val parentHeight = pool.parentEnd()
        val step = if (sign > mode) 1 else -1
        var result: View? = null
        var cursor = mode
        while (cursor != sign) {
            val vh = pool.childAt(cursor)
            val width = pool.childStart(vh)
            val height = pool.childEnd(vh)
            checker.parentStart = count
            checker.parentEnd = parentHeight
            checker.childStart = width
            checker.childEnd = height
            if (skip != 0) {
                checker.flags = skip
                if (checker.matches()) return vh
            }
            if (viewType != 0) {
                checker.flags = viewType
                if (checker.matches()) result = vh
            }
            cursor += step
        }
        return result
    }

    /**
     * Builds the file path once, using double-checked locking on this holder; second must be the
     * CoreApp, and the file name embeds its persistenceKey(), as in
     * PersistedInstallation.<key>.json.
     */
    fun getPersistedFile(): File {
        if (first == null) {
            synchronized(this) {
                if (first == null) {
                    val gConfig = second as CoreApp
                    gConfig.checkActive()
                    val builder = File(gConfig.applicationContext.filesDir, "PersistedInstallation." + (second as CoreApp).persistenceKey() + ".json")
                    first = builder
                }
            }
        }
        return first as File
    }

    /**
     * Returns the work_spec_id of every dependency row whose prerequisite_id equals workId. A null
     * workId binds SQL NULL, which = never matches, so the list comes back empty. The cursor and
     * the statement are released in finally, even when reading fails.
     */
    fun getDependentWorkIds(workId: String?): ArrayList<String> {
        val db = first as WorkDatabase_Impl
        val statement = BoundQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        if (workId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, workId)
        }
        db.checkAccess()
        val cursor = a4_2.G(db, statement)
        return try {
            val ids = ArrayList<String>(cursor.count)
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0))
            }
            ids
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * Builds a new ClockBinding on every call from the Context inside the wrapper in first and the
     * ClockSource from the provider in second; nothing is cached.
     */
    override fun get(): Any {
        val contextWrapper = first as wrapper.ValueWrapper
        val clock = second as ValueProvider<*>
        return ClockBinding(contextWrapper.value as Context, clock.get() as ClockSource)
    }

    /**
     * getIdentifier returns 0 for a name that has no string resource in the stored package, and
     * that case yields null instead of a lookup that would throw.
     */
    fun getStringResourceByName(name: String): String? {
        val packageName = second as String
        val resources = first as Resources
        val id = resources.getIdentifier(name, "string", packageName)
        return if (id == 0) null else resources.getString(id)
    }

    /**
     * Returns second as it was set at construction.
     */
    fun unwrapResult(arg: ShapeParams): Any? {
        return second
    }

    /**
     * Overwrites the one ShapeParams held in first on every call, so the values from an earlier
     * call are replaced; the method then returns second.
     */
    fun createWithParams(
        topLeft: Float, topRight: Float, bottomRight: Any?, bottomLeft: Any?,
        score: Float, rotation: Float, translation: Float
    ): Any? {
        val content = first as ShapeParams
        content.topLeft = topLeft
        content.topRight = topRight
        content.bottomRight = bottomRight
        content.bottomLeft = bottomLeft
        content.score = score
        content.rotation = rotation
        content.translation = translation
        return unwrapResult(content)
    }

    /**
     * Serializes the entry to JSON, writes it to a temp file in the files directory, then renames
     * that file over the persisted file, so a reader sees whole content rather than a partial
     * write. A JSON or I/O failure, including a failed rename, is swallowed: the method returns
     * normally and the previous file stays in place.
     */
    fun writePersistedInstallation(installation: InstallationEntry) {
        try {
            val json = JSONObject()
            json.put("Fid", installation.fid)
            // Status is stored as an ordinal, which readPersistedInstallation maps back through
            // StatusCodes.valuesOf.
            json.put("Status", StatusCodes.ordinalOf(installation.status))
            json.put("AuthToken", installation.authToken)
            json.put("RefreshToken", installation.refreshToken)
            json.put("TokenCreationEpochInSecs", installation.tokenCreationEpochInSecs)
            json.put("ExpiresInSecs", installation.expiresInSecs)
            json.put("FisError", installation.fisError)
            val gConfig = second as CoreApp
            gConfig.checkActive()
            val temp = File.createTempFile("PersistedInstallation", "tmp", gConfig.applicationContext.filesDir)
            try {
                FileOutputStream(temp).use { stream ->
                    stream.write(json.toString().toByteArray(charset("UTF-8")))
                }
            } catch (e: IOException) {
                // Deletes the partly written temp file before rethrowing to the outer catch.
                temp.delete()
                throw e
            }
            if (!temp.renameTo(getPersistedFile())) {
                throw IOException("unable to rename the tmpfile to PersistedInstallation")
            }
        } catch (e: JSONException) {
        } catch (e: IOException) {
        }
    }

    /**
     * Only first is cleared; the entries in second are kept.
     */
    fun clearEntries() {
        (first as SparseIntArray).clear()
    }

    /**
     * Reads the global airplane_mode_on setting, where a missing value counts as 0 (off); any
     * error is printed and reported as off.
     */
    fun isAirplaneModeOn(): Boolean {
        return try {
            Settings.Global.getInt((first as Context).contentResolver, "airplane_mode_on", 0) == 1
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Runs the same edge test as findNextView for a single view, with the fixed flag value 24579,
     * and returns whether the checker accepts it.
     */
    fun checkViewBounds(view: View): Boolean {
        val checker = second as ViewBoundsFlags
        val pool = first as ViewBoundsCallback
        val count = pool.parentStart()
        val parentHeight = pool.parentEnd()
        val width = pool.childStart(view)
        val height = pool.childEnd(view)
        checker.parentStart = count
        checker.parentEnd = parentHeight
        checker.childStart = width
        checker.childEnd = height
        checker.flags = 24579
        return checker.matches()
    }

    /**
     * Locks the .lck file once; while second holds the channel, later calls do nothing. Parent
     * directories are created first, so a new path works. On any failure the channel is closed and
     * second is reset to null, so a later call can try again, and the error is rethrown as an
     * IllegalStateException naming the path.
     */
    @Throws(IOException::class)
    fun lockFile() {
        val path = first as String
        if (second == null) {
            try {
                val file = File(path)
                val parent = file.parentFile
                if (parent != null) {
                    parent.mkdirs()
                }
                // FileOutputStream creates or truncates the file. second is set before lock() so
                // that the catch can close the channel if locking fails.
                val channel = FileOutputStream(file).channel
                second = channel
                channel.lock()
            } catch (e: Throwable) {
                (second as FileChannel?)?.close()
                second = null
                throw IllegalStateException("Unable to lock file: '$path'.", e)
            }
        }
    }

    /**
     * Looks up min_seconds_between_interstitial_ads in the active config, then in the defaults,
     * then falls back to 0, and returns the value in milliseconds: the in-code default of 10 gives
     * 10000. Only a value from the active config is reported through notifyAccess, and a value
     * missing from both sources is logged before 0 is used.
     */
    fun getMinSecondsBetweenInterstitialAds(): Long {
        val fetchHandler = second as config.RemoteSettings
        val configContainer = fetchHandler.reader
        val activeCache = configContainer.activeCache
        val finalConfigs = activeCache.cached()
        // A missing or non-numeric value makes getLong throw JSONException, which is treated as
        // absent so the lookup falls through to the defaults.
        val activeFromFinal: Long? = finalConfigs?.let {
            try {
                it.values.getLong("min_seconds_between_interstitial_ads")
            } catch (e: JSONException) {
                null
            }
        }
        val resolved: Long? = if (activeFromFinal != null) {
            configContainer.notifyAccess("min_seconds_between_interstitial_ads", activeCache.cached())
            activeFromFinal
        } else {
            val defaults = configContainer.defaultsCache.cached()
            val fromDefaults: Long? = defaults?.let {
                try {
                    it.values.getLong("min_seconds_between_interstitial_ads")
                } catch (e: JSONException) {
                    null
                }
            }
            fromDefaults
        }
        val value: Long = if (resolved != null) {
            resolved
        } else {
            ConfigReader.logMissing("min_seconds_between_interstitial_ads", "Long")
            0L
        }
        return value * 1000L
    }

    /**
     * Sorts a failed trigger registration into retry soon, retry with back-off, or drop. The
     * registrar's in-progress flag is cleared first, on the worker thread. Sorting happens only
     * when the error-handling flag is enabled and the throwable has a message; in every other case
     * the failure takes back-off.
     */
    fun onRegisterTriggerFailed(throwable: Throwable) {
        val manager = first as TriggerUri
        val resolver = second as TriggerRegistrar
        resolver.checkOnWorkerThread()
        resolver.registrationInProgress = false
        val service = resolver.owner as MeasurementService
        val config = service.config
        val logger = service.logger
        // 1: retry soon, 2: retry with back-off, 3: drop the URI
        var disposition = 2
        if (config.isEnabled(null, MeasurementFlags.registerTriggerErrorHandling)) {
            val msg = throwable.message
            resolver.backgroundBlocked = false
            if (msg != null) {
                // An IllegalStateException, a message mentioning garbage collection or a
                // ServiceUnavailableException counts as retriable (1), and a message containing
                // Background also marks the registrar as blocked. A SecurityException is dropped
                // (3) unless its message ends with READ_DEVICE_CONFIG, and any other error keeps
                // back-off (2).
                if (throwable !is IllegalStateException && !msg.contains("garbage collected") &&
                    throwable.javaClass.simpleName != "ServiceUnavailableException"
                ) {
                    if (throwable is SecurityException && !msg.endsWith("READ_DEVICE_CONFIG")) {
                        disposition = 3
                    }
                } else {
                    if (msg.contains("Background")) {
                        resolver.backgroundBlocked = true
                    }
                    disposition = 1
                }
            }
        }
        when (disposition) {
            1 -> {
                MeasurementService.requireInitialized(logger)
                logger.warning.logWithArgs(
                    MeasurementLogger.wrap(service.identity().appId()), MeasurementLogger.wrap(throwable.toString()),
                    "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable"
                )
                // A retriable error resets the delay to 1 second and requeues the URI, but
                // schedules no retry task itself.
                resolver.retryDelaySeconds = 1
                resolver.pendingTriggers().add(manager)
            }
            2 -> {
                resolver.pendingTriggers().add(manager)
                // Once the delay exceeds the configured maximum, it resets to 1 and no retry is
                // scheduled, although the URI stays queued.
                if (resolver.retryDelaySeconds > (MeasurementFlags.maxRetryDelaySeconds.get(null) as Int)) {
                    resolver.retryDelaySeconds = 1
                    MeasurementService.requireInitialized(logger)
                    logger.warning.logWithArgs(
                        MeasurementLogger.wrap(service.identity().appId()), MeasurementLogger.wrap(throwable.toString()),
                        "registerTriggerAsync failed. May try later. App ID, throwable"
                    )
                    return
                }
                MeasurementService.requireInitialized(logger)
                logger.warning.logWithThreeArgs(
                    "registerTriggerAsync failed. App ID, delay in seconds, throwable",
                    MeasurementLogger.wrap(service.identity().appId()),
                    MeasurementLogger.wrap(resolver.retryDelaySeconds.toString()),
                    MeasurementLogger.wrap(throwable.toString())
                )
                // Schedules the retry after the current delay, creating the RetryTask only once,
                // then doubles the delay: 1, 2, 4, 8 seconds and so on until it passes the
                // maximum.
                val interval = resolver.retryDelaySeconds
                if (resolver.retryTask == null) {
                    resolver.retryTask = RetryTask(resolver, service, 1)
                }
                resolver.retryTask.schedule(interval * 1000L)
                val current = resolver.retryDelaySeconds
                resolver.retryDelaySeconds = current + current
            }
            else -> {
                MeasurementService.requireInitialized(logger)
                logger.error.logWithArgs(
                    MeasurementLogger.wrap(service.identity().appId()), throwable,
                    "registerTriggerAsync failed. Dropping URI. App ID, Throwable"
                )
                // A dropped URI still has its source timestamp recorded; the delay is then reset
                // and the next pending trigger is registered.
                persistUriSources()
                resolver.retryDelaySeconds = 1
                resolver.registerNextTrigger()
            }
        }
    }

    /**
     * Mirrors onReconnected with the fixed RECONNECT_FAILED result, using a DeferredRunnable in
     * place of a DispatchRunnable; the same main-looper rule decides whether it runs inline or is
     * posted.
     */
    override fun onReconnectFailed() {
        u_2.g("BillingClient", "Reconnection attempt failed.")
        try {
            (first as b4_2).a(ConnectionResults.RECONNECT_FAILED)
        } catch (e: Throwable) {
            u_2.i("BillingClient", "Exception setting completer.", e)
        }
        if ((second as BillingConnection).reconnectCallback == null) return
        val task = DeferredRunnable(12, second)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run()
        } else {
            val handler = (second as BillingConnection).handler
            handler.post(task)
        }
    }

    /**
     * When the host's mode is 0, the preview activity's view is first replaced with the item's
     * current view; in every mode the host's cached insets are then applied to the item.
     */
    fun applyInsets() {
        val appliedHolder = second as PreviewItem
        val listeners = first as PreviewHost
        if (listeners.mode == 0) {
            val viewChanged = listeners.viewChangedListener
            val previewView = appliedHolder.currentView()
            val previewActivity = viewChanged.target as PreviewActivity
            previewActivity.setPreviewView(previewView)
        }
        val insets = listeners.cachedInsets
        appliedHolder.applyInsets(insets)
    }

    /**
     * A status of 0 sends the typeface to the executor in second, and any other status sends the
     * status code instead; both go with the wrapper in first and run on that executor rather than
     * on the caller's thread.
     */
    fun onFontRetrieved(fontResult: FontResult) {
        val reflectionHelper = second as TaskExecutor
        val resourceWrapper = first as wrapper.ValueWrapper
        val resultValue = fontResult.status
        if (resultValue == 0) {
            val typeface = fontResult.typeface
            reflectionHelper.execute(ArgsRunnable(resourceWrapper, typeface, 11, false))
        } else {
            reflectionHelper.execute(CodeRunnable(resultValue, 6, resourceWrapper))
        }
    }

    /**
     * Finds the first id attribute on the current tag, loads the constraint set and stores it in
     * the SparseArray in second under that id; a tag with no id attribute is neither loaded nor
     * stored.
     */
    fun parseConstraintSet(context: Context, parser: XmlResourceParser) {
        val constraintSet = ConstraintGroup()
        var layoutId = -1
        val attrCount = parser.attributeCount
        var i = 0
        while (i < attrCount) {
            val attrName = parser.getAttributeName(i)
            val attrValue = parser.getAttributeValue(i)
            if (attrName != null && attrValue != null && "id" == attrName) {
                val detect = attrValue.indexOf('/')
                // A value containing a slash, such as @+id/main, is resolved by the name after the
                // slash, and an unknown name gives 0. A value without a slash, such as @123, is
                // parsed as a number, giving 123, and a non-numeric value makes parseInt throw.
                layoutId = if (detect != -1) {
                    val packageName = context.packageName
                    val resolved = context.resources.getIdentifier(attrValue.substring(detect + 1), "id", packageName)
                    resolved
                } else {
                    -1
                }
                if (layoutId == -1) {
                    if (attrValue.length > 1) {
                        layoutId = Integer.parseInt(attrValue.substring(1))
                    } else {
                        Log.e("ConstraintLayoutStates", "error in parsing id")
                    }
                }
                // The body of the constraintset element (Constraint, Barrier, Guideline and their
                // Transform, PropertySet, Motion, Layout and custom attributes, keyed by view id) is
                // read by ConstraintSet itself, which logs and stops on a parse error.
                constraintSet.load(context, parser)
                (second as SparseArray<ConstraintGroup>).put(layoutId, constraintSet)
                return
            }
            i++
        }
    }

    /**
     * Reads the whole persisted file in 16 KB blocks and parses it. A missing file or bad JSON
     * leaves an empty object, so every field takes its default: null strings and 0 numbers.
     */
    fun readPersistedInstallation(): InstallationEntry? {
        val buffer = ByteArrayOutputStream()
        var json = JSONObject()
        val block = ByteArray(16384)
        try {
            FileInputStream(getPersistedFile()).use { input ->
                while (true) {
                    val read = input.read(block, 0, block.size)
                    if (read < 0) break
                    buffer.write(block, 0, read)
                }
                json = JSONObject(buffer.toString())
            }
        } catch (e: IOException) {
        } catch (e: JSONException) {
        }
        val fid = json.optString("Fid", null)
        val statusJson = json.optInt("Status", 0)
        val authToken = json.optString("AuthToken", null)
        val refreshToken = json.optString("RefreshToken", null)
        val tokenEpoch = json.optLong("TokenCreationEpochInSecs", 0)
        val expirySecs = json.optLong("ExpiresInSecs", 0)
        val error = json.optString("FisError", null)
        // The stored ordinal indexes the array from StatusCodes.valuesOf(5), and an ordinal
        // outside that array throws. When the lookup yields 0, the method reports a null
        // registration status and returns null instead of an entry.
        val status = StatusCodes.valuesOf(5)[statusJson]
        if (status != 0) {
            return InstallationEntry(fid, status, authToken, refreshToken, expirySecs, tokenEpoch, error)
        }
        StepHandler.reportNull("Null registrationStatus")
        return null
    }

    /**
     * Used on the kind-21 holder from createCrossProcessLock: releases the lock before closing its
     * channel, and logs an I/O error instead of throwing it.
     */
    fun unlockFile() {
        try {
            (second as FileLock).release()
            (first as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * Passes each state to first and settles the future in second: SUCCESS completes it, FAILURE
     * fails it with that state's throwable, and other states such as IN_PROGRESS leave it pending.
     */
    fun addListener(listener: OperationState) {
        val future = second as SettableResult
        (first as g0_2).h(listener)
        if (listener is SuccessState) {
            future.complete(listener)
        } else if (listener is FailureState) {
            future.fail(listener.throwable)
        }
    }

    /** Kind 3: the states recorded by addListener. */
    @Suppress("UNCHECKED_CAST")
    override fun getState(): androidx.lifecycle.LiveData<OperationState> = first as androidx.lifecycle.LiveData<OperationState>

    /** Kind 3: completes with SUCCESS, or fails with the FAILURE state's throwable. */
    @Suppress("UNCHECKED_CAST")
    override fun getResult(): com.google.common.util.concurrent.ListenableFuture<SuccessState> =
        (second as SettableResult).future as com.google.common.util.concurrent.ListenableFuture<SuccessState>

    /**
     * Copies both synchronized maps while holding each map's own lock, then works on the copies so
     * other threads can go on changing the maps. When includeOtps is false, only entries whose
     * value is true count. Any counting entry in first ends the method through
     * Failures.unsupported() before second is touched; otherwise each counting key in second is
     * failed with an ApiFailure that carries status.
     */
    fun notifyListeners(includeOtps: Boolean, status: Status) {
        val statusEntries = synchronized(first as Map<*, *>) {
            HashMap(first as Map<*, *>)
        }
        val response = synchronized(second as Map<*, *>) {
            HashMap(second as Map<*, *>)
        }
        for ((_, value) in statusEntries) {
            if (!includeOtps && !(value as Boolean)) continue
            Failures.unsupported()
            return
        }
        for ((key, value) in response) {
            if (!includeOtps && !(value as Boolean)) continue
            (key as TaskCompletion).setFailure(ApiFailure(status))
        }
    }

    /**
     * Adds this trigger's source and timestamp to the stored map, then writes all the pairs back
     * as parallel uriSources and uriTimestamps arrays in one Bundle, with index i of both arrays
     * belonging to the same pair.
     */
    fun persistUriSources() {
        val resolver = second as TriggerRegistrar
        val helper = resolver.owner as MeasurementService
        val database = helper.prefs
        MeasurementService.requireInitialized(database)
        val sources = database.uriTimestamps()
        val sub = first as TriggerUri
        sources.put(sub.source, sub.timestamp)
        val baseHelper = helper.prefs
        MeasurementService.requireInitialized(baseHelper)
        val keys = IntArray(sources.size())
        val values = LongArray(sources.size())
        for (i in 0 until sources.size()) {
            keys[i] = sources.keyAt(i)
            values[i] = sources.valueAt(i) as Long
        }
        val bundle = Bundle()
        bundle.putIntArray("uriSources", keys)
        bundle.putLongArray("uriTimestamps", values)
        baseHelper.triggerUriStore.save(bundle)
    }
}
