/*
 * Gathers many small, unrelated helpers into one class whose constructor picks an integer kind and
 * fills up to four untyped slots. Every method casts those slots to the types its own constructor
 * stored, so a method is only usable on a host built by the matching constructor; on any other
 * kind the casts fail at run time. The kinds cover nested variable scopes with an evaluator, a
 * queue of timed bars driven by a main-thread handler, action-mode and menu wrapping, a Bundle
 * persisted as JSON in preferences, Wi-Fi status pushed to icon views, one-time store
 * initialisation under a mutex, view-model lookup, pager accessibility actions, notice HTML and
 * dependency ordering. Some hosts act as lazily created process-wide singletons held in the
 * companion object.
 */
package app.status.ui

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat as ActionEntry
import androidx.appcompat.view.ActionMode as Mode
import actionmode.ModeCallback
import actionmode.ModeWrapper
import analytics.AnalyticsPrefs
import analytics.FeatureFlags
import analytics.LazyValue
import analytics.LockHolder
import analytics.MeasurementHost
import android.content.Context
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.SparseArray
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras as CreationParams
import androidx.lifecycle.viewmodel.MutableCreationExtras as MutableCreationParams
import androidx.lifecycle.r0_2
import androidx.lifecycle.x0_2
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase_Impl
import atomic.AtomicCounter
import bar.BarCallback
import bar.BarRecord
import bar.TransientBar
import app.style.MessageHandler as HandlerCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import androidx.collection.SimpleArrayMap as CompactMap
import androidx.collection.ArrayMap as CompactSet
import androidx.collection.LongSparseArray as IndexedStore
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.a8_2
import com.google.android.gms.internal.measurement.d_2
import com.google.android.gms.internal.measurement.e1_2
import com.google.android.gms.internal.measurement.f_2
import com.google.android.gms.internal.measurement.g_2
import com.google.android.gms.internal.measurement.m_2
import com.google.android.gms.internal.measurement.n_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.t_2
import com.google.android.gms.internal.measurement.v5_2
import com.google.android.gms.internal.measurement.v8_2
import com.google.android.gms.internal.measurement.x3_2
import com.evrelix.statusbar.R
import com.evrelix.statusbar.service.ui.statusbar.widgets.SystemIcons
import commands.MultiCommand
import commands.Registry
import contexts.ExecContext
import datastore.CloseHandler
import datastore.CompleteCallback
import androidx.datastore.core.DataStore
import datastore.Errors
import datastore.MessageConsumer
import emoji.GlyphRasterizer
import emoji.RepoNode
import flatdata.MetadataListTable
import guard.Guard
import holder.ValueHolder
import app.icons.TileType as IndicatorType
import inject.InstanceFactory
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlin.reflect.KClass
import licenses.License
import kotlinx.coroutines.sync.Mutex
import androidx.appcompat.view.menu.MenuItemWrapperICS as MenuItemWrapper
import androidx.core.internal.view.SupportMenu as MenuModel
import androidx.appcompat.view.menu.MenuWrapperICS as MenuWrapper
import androidx.core.internal.view.SupportMenuItem as SupportItem
import notices.Notice
import notices.NoticeList
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pagers.BackwardCommand
import platform.AppHandle
import platform.ContextGuard
import util.pool.ObjectPool
import precondition.Precondition
import provide.ValueFactory
import provide.ValueSource
import settings.SettingsSource
import androidx.work.impl.utils.taskexecutor.TaskExecutor as TaskRunner
import androidx.work.impl.constraints.trackers.BatteryChargingTracker as PrimaryTracker
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker as SecondaryTracker
import androidx.work.impl.constraints.trackers.NetworkStateTracker as TertiaryTracker
import androidx.work.impl.constraints.trackers.StorageNotLowTracker as QuaternaryTracker
import text.Appender
import tracking.BinderLink
import tracking.StateFailures
import tracking.TrackingSession
import util.Helpers
import app.adview.AdHelper
import viewhelpers.ViewAccess
import app.audio2.NetworkStateCallback as NetworkWatcher
import app.audio2.ConnectionState as WifiConnectionState
import app.audio2.WifiChangedData as WifiStatus
import wiring.Source
import workdao.InsertAdapter
import workdao.SharedStatement
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

/**
 * Holds up to four values whose meaning depends on [kind].
 */
class ComponentHost : ModeCallback, InstanceFactory, ValueFactory {
    /**
     * Chosen by the constructor and never changed afterwards; it tells which of the slot layouts
     * below applies, and get() branches on it.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped slot; what it holds depends on the kind, e.g. the parent scope for kind 6, the lock
     * object for kind 9, the store for kind 18 and the preference key for kind 3.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Untyped slot; it is reassigned after construction by kind 3 (cached bundle) and kind 9
     * (current bar record), and read as a value map by kind 6.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * Untyped slot; for kind 6 it is the evaluator, for kinds 9 and 12 the handler or context the
     * other methods rely on.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Untyped slot; for kind 6 it is the map of names that declare and assign refuse to change,
     * and for kind 9 the record waiting to be shown.
     */
    @JvmField
    var quaternary: Any? = null

    /**
     * Builds kind 10 from a flat metadata table: the typeface goes to quaternary, the table to
     * primary, a new root node to tertiary and a char array of two slots per item to secondary.
     */
    constructor(typeface: Typeface, metadataList: MetadataListTable) {
        kind = 10
        quaternary = typeface
        primary = metadataList
        tertiary = RepoNode(1024)
        // A field offset of 0 means the list field is absent, so the item count falls back to 0
        // and the arrays end up empty.
        val listOffset = metadataList.fieldOffset(6)
        val count: Int
        if (listOffset != 0) {
            // The vector field holds a relative offset; adding it to its own position gives the
            // vector start, whose first int is the element count.
            val vectorStart = listOffset + metadataList.position
            val vectorData = (metadataList.buffer as ByteBuffer).getInt(vectorStart) + vectorStart
            count = (metadataList.buffer as ByteBuffer).getInt(vectorData)
        } else {
            count = 0
        }
        // Two chars per item, because a code point needs up to two UTF-16 units; item 3 writes
        // into indices 6 and 7.
        secondary = CharArray(count * 2)
        // Reads the same list length again to bound the loop; it matches count because the table
        // is not changed in between.
        val listOffset2 = metadataList.fieldOffset(6)
        val itemCount: Int
        if (listOffset2 != 0) {
            val vectorStart = listOffset2 + metadataList.position
            val vectorData = (metadataList.buffer as ByteBuffer).getInt(vectorStart) + vectorStart
            itemCount = (metadataList.buffer as ByteBuffer).getInt(vectorData)
        } else {
            itemCount = 0
        }
        // Each index gets its own rasterizer over the table; every field below is read through a
        // fresh metadataItem() of it.
        for (index in 0 until itemCount) {
            val rasterizer = GlyphRasterizer(metadataList, index)
            val item = rasterizer.metadataItem()
            val idOffset = item.fieldOffset(4)
            // Writes the item id as chars at index*2; a supplementary code point such as 0x1F600
            // fills both slots, while a BMP code point such as 0x2764 fills only the first and
            // leaves the second as the default zero char. A missing id field writes code point 0.
            Character.toChars(
                if (idOffset != 0) (item.buffer as ByteBuffer).getInt(idOffset + item.position) else 0,
                secondary as CharArray,
                index * 2,
            )
            val lengthItem = rasterizer.metadataItem()
            // Field 16 is read as a vector whose length is the number of code points in the item's
            // sequence, with 0 when the field is absent.
            val codepointsOffset = lengthItem.fieldOffset(16)
            val codepointsLength: Int
            if (codepointsOffset != 0) {
                val vectorStart = codepointsOffset + lengthItem.position
                val vectorData = (lengthItem.buffer as ByteBuffer).getInt(vectorStart) + vectorStart
                codepointsLength = (lengthItem.buffer as ByteBuffer).getInt(vectorData)
            } else {
                codepointsLength = 0
            }
            // Fails for an item with no code points, which also guards the endLength - 1 below
            // from going to -1.
            Helpers.check("invalid metadata codepoint length", codepointsLength > 0)
            val node = tertiary as RepoNode
            val endItem = rasterizer.metadataItem()
            val endOffset = endItem.fieldOffset(16)
            val endLength: Int
            if (endOffset != 0) {
                val vectorStart = endOffset + endItem.position
                val vectorData = (endItem.buffer as ByteBuffer).getInt(vectorStart) + vectorStart
                endLength = (endItem.buffer as ByteBuffer).getInt(vectorData)
            } else {
                endLength = 0
            }
            // Adds the rasterizer to the shared root node over its code-point range from 0 to the
            // last index, e.g. 0..2 for a three-code-point item.
            node.put(rasterizer, 0, endLength - 1)
        }
    }

    /**
     * Creates a kind 6 scope whose parent is this host and which shares its evaluator; this only
     * works on a host whose secondary holds that evaluator.
     */
    fun newChildScope(): ComponentHost {
        return ComponentHost(this, secondary as t_2)
    }

    /**
     * Walks from this scope up through its parents and returns true as soon as any level's value
     * map has the name, false once the root is passed.
     */
    fun isDefined(name: String): Boolean {
        if ((tertiary as HashMap<*, *>).containsKey(name)) {
            return true
        }
        val parent = primary as ComponentHost?
        if (parent != null) {
            return parent.isDefined(name)
        }
        return false
    }

    /**
     * Updates the nearest scope that already defines the name; if neither this scope nor any
     * ancestor has it, the name is created here. A null value removes the name from the scope that
     * handles the call.
     */
    fun assign(name: String, value: n_2?) {
        val values = tertiary as HashMap<String, n_2>
        // Only a name missing locally is handed to an ancestor, so a local definition shadows the
        // parent's: with x in both child and parent, assigning x on the child changes only the
        // child's.
        if (!values.containsKey(name)) {
            val parent = primary as ComponentHost?
            if (parent != null && parent.isDefined(name)) {
                parent.assign(name, value)
                return
            }
        }
        // Names in the second map are never changed or removed through assign; the call returns
        // silently.
        if ((quaternary as HashMap<*, *>).containsKey(name)) {
            return
        }
        if (value == null) {
            values.remove(name)
            return
        }
        values.put(name, value)
    }

    /**
     * Unlike assign, always acts on this scope only and never consults the parents, so it can
     * shadow an outer name.
     */
    fun declare(name: String, value: n_2?) {
        if ((quaternary as HashMap<*, *>).containsKey(name)) {
            return
        }
        val values = tertiary as HashMap<String, n_2>
        if (value == null) {
            values.remove(name)
            return
        }
        values.put(name, value)
    }

    /**
     * Resolves a name through the chain of parents; a null stored value is returned as null rather
     * than treated as missing.
     */
    fun lookup(name: String): n_2? {
        val values = tertiary as HashMap<String, n_2>
        if (values.containsKey(name)) {
            return values.get(name)
        }
        val parent = primary as ComponentHost?
        if (parent == null) {
            // Only the root scope throws; a name missing at every level reports the name in the
            // message.
            throw IllegalArgumentException("$name is not defined")
        }
        return parent.lookup(name)
    }

    /**
     * Builds one HTML page from the notice list in tertiary, with the style string from quaternary
     * inside the head and each notice as its own list item followed by a preformatted block.
     */
    fun toHtml(): String? {
        val builder = StringBuilder(500)
        builder.append("<!DOCTYPE html><html><head><style type=\"text/css\">")
        builder.append(quaternary as String?)
        builder.append("</style></head><body>")
        // tertiary is not filled by any constructor here, so the list has to be assigned before
        // the call or the method raises the failure below.
        val noticeList = tertiary as NoticeList?
        if (noticeList != null) {
            val notices = noticeList.notices
            val size = notices.size
            var i = 0
            while (i < size) {
                val notice = notices.get(i) as Notice
                i++
                builder.append("<ul><li>")
                builder.append(notice.name)
                val url = notice.url
                // The link is added only for a non-empty URL, with the URL used as both the href
                // and the link text.
                if (url != null && url.length > 0) {
                    Appender.appendAll(builder, " (<a href=\"", url, "\" target=\"_blank\">", url)
                    builder.append("</a>)")
                }
                builder.append("</li></ul><pre>")
                val copyright = notice.copyright
                if (copyright != null) {
                    builder.append(copyright)
                    builder.append("<br/><br/>")
                }
                val license = notice.license
                // Caches the text per license object, so each distinct license reads its text at
                // most once per host.
                val licenseTexts = secondary as HashMap<Any, String?>
                val licenseText: String?
                if (license != null) {
                    // On the first sight of a license, its summary is loaded if missing and the
                    // result cached, including a null summary.
                    if (!licenseTexts.containsKey(license)) {
                        val context = primary as Context
                        // The summary is read line by line from the raw resource asl_20_summary,
                        // whatever the license, and each line is ended with License.lineSeparator;
                        // it is also stored on the license itself so that other hosts skip the
                        // read.
                        if (license.summaryText == null) {
                            val summary = try {
                                BufferedReader(
                                    InputStreamReader(
                                        context.resources.openRawResource(R.raw.asl_20_summary),
                                        "UTF-8",
                                    ),
                                ).use { reader ->
                                    val textBuilder = StringBuilder()
                                    while (true) {
                                        val line = reader.readLine() ?: break
                                        textBuilder.append(line)
                                        textBuilder.append(License.lineSeparator)
                                    }
                                    textBuilder.toString()
                                }
                            } catch (e: IOException) {
                                // A read failure aborts the whole page build rather than rendering
                                // a notice with no license text.
                                throw IllegalStateException(e)
                            }
                            license.summaryText = summary
                        }
                        licenseTexts.put(license, license.summaryText)
                    }
                    licenseText = licenseTexts.get(license)
                } else {
                    // A notice without a license still gets an empty preformatted block.
                    licenseText = ""
                }
                builder.append(licenseText)
                builder.append("</pre>")
            }
            return builder.append("</body></html>").toString()
        }
        // With no notice list, the failure is reported and null returned instead of a page.
        StateFailures.raise("no notice(s) set")
        return null
    }

    /**
     * Passes the support action mode to the framework callback as a wrapper and reuses one wrapped
     * menu per original menu, so create and prepare hand the callback the same menu object.
     */
    override fun onCreateMode(mode: Mode, menu: Menu): Boolean {
        val callback = primary as ActionMode.Callback
        val wrapper = wrapperFor(mode)
        // Keyed by the original menu, so the second lookup for the same menu returns the wrapper
        // made the first time.
        val menus = quaternary as CompactMap<Menu, Menu>
        var wrappedMenu = menus.get(menu)
        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapper(secondary as Context, menu as MenuModel)
            menus.put(menu, wrappedMenu)
        }
        return callback.onCreateActionMode(wrapper, wrappedMenu)
    }

    /**
     * Unlike menus, a new item wrapper is made for every click; only the mode wrapper is reused.
     */
    override fun onModeItemClicked(mode: Mode, item: MenuItem): Boolean {
        return (primary as ActionMode.Callback).onActionItemClicked(
            wrapperFor(mode),
            MenuItemWrapper(secondary as Context, item as SupportItem),
        )
    }

    /**
     * Dismisses the given bar record: pending timeouts for it are dropped and message 1, carrying
     * the event code and the callback's owner, goes to the shared bar handler.
     */
    fun cancelRecord(record: BarRecord, event: Int): Boolean {
        // When the record's callback reference yields null, nothing is sent and false is returned.
        val callback = record.callback.get() as BarCallback?
        if (callback != null) {
            (secondary as Handler).removeCallbacksAndMessages(record)
            val handler = TransientBar.handler
            handler.sendMessage(handler.obtainMessage(1, event, 0, callback.owner))
            return true
        }
        return false
    }

    // Depth-first ordering; a node seen again while still being visited means a cycle
    fun visit(node: Any?, result: ArrayList<Any?>, visiting: HashSet<Any?>) {
        // A node already in the result is skipped, so a node shared by several paths is added only
        // once.
        if (result.contains(node)) {
            return
        }
        // Post-order: all of a node's edges are visited before it is added, so for A→B→C, visiting
        // A yields C, B, A.
        if (!visiting.contains(node)) {
            visiting.add(node)
            val edges = (secondary as CompactMap<Any?, Any?>).get(node) as ArrayList<Any?>?
            if (edges != null) {
                val size = edges.size
                for (i in 0 until size) {
                    visit(edges.get(i), result, visiting)
                }
            }
            // Removed from the in-progress set before being added, so a later path to the same
            // node is seen as done rather than as a cycle.
            visiting.remove(node)
            result.add(node)
            return
        }
        // Reached only when a node is met again while it is still in progress, e.g. A→B→A; nothing
        // is added for it.
        Errors.fail("This graph contains cyclic dependencies")
    }

    /**
     * Reads the current Wi-Fi state, signal level and network name and pushes the resulting status
     * to every registered icon set.
     */
    fun refreshWifi() {
        val state = wifiState()
        val wifiManager = primary as WifiManager
        val connectionInfo: WifiInfo? = wifiManager.connectionInfo
        // calculateSignalLevel with 5 levels gives 0 to 4; no connection info counts as level 0.
        val level = if (connectionInfo == null) 0 else WifiManager.calculateSignalLevel(connectionInfo.rssi, 5)
        var ssid: String? = null
        // The name is read only when connected; in every other state the status carries a null
        // name.
        if (wifiState() == WifiConnectionState.CONNECTED) {
            val rawSsid = wifiManager.connectionInfo.ssid
            // The platform placeholder for a hidden name is treated as no name.
            if (rawSsid != "<unknown ssid>") {
                ssid = rawSsid
                // Strips the surrounding quotes the platform adds to names, so "Home" in quotes
                // becomes Home.
                if (rawSsid.startsWith("\"") && rawSsid.endsWith("\"")) {
                    ssid = rawSsid.substring(1, rawSsid.length - 1)
                }
            }
        }
        val wifiEnabled = wifiManager.isWifiEnabled
        val status = WifiStatus(state, level, ssid, wifiEnabled)
        // The copy-on-write list allows icon sets to be added or removed while this loop is
        // running.
        for (icons in tertiary as CopyOnWriteArrayList<SystemIcons>) {
            val iconRes = a4_2.y(icons.style, status)
            icons.updateIcon(IndicatorType.WIFI, iconRes, status.isEnabled)
        }
    }

    /**
     * Called from runIfNeeded, which guards it so that a successful run happens at most once per
     * host.
     */
    suspend fun runInit() {
        // The first read of the store runs its initialisation: its migrations, then the read of
        // the stored data into its cache.
        (quaternary as DataStore<*>).data.first()
    }

    /**
     * Builds a new object from four resolved values; kind 15 produces a kind 14 host, and every
     * other kind a tracking session.
     */
    override fun get(): Any {
        when (kind) {
            // The four inputs are resolved on each call, so each call returns a new instance.
            15 -> {
                val executor = (primary as Source).get() as Executor
                val registry = (secondary as Source).get() as Registry
                val lazyValue = (tertiary as LazyValue).get() as LazyValue
                val eventRegistry = (quaternary as Source).get() as Registry
                return ComponentHost(executor, registry, lazyValue, eventRegistry, 14)
            }
            else -> {
                // The app handle is read from the holder's value directly, while the other three
                // are resolved through their sources.
                val app = (primary as ValueHolder).value as AppHandle
                val settings = (secondary as Source).get() as SettingsSource
                val context = (tertiary as Source).get() as ExecContext
                val binder = (quaternary as ValueSource).get() as BinderLink
                return TrackingSession(app, settings, context, binder)
            }
        }
    }

    /**
     * Finds the wrapper by identity of the wrapped mode and creates and remembers one if none
     * exists, so repeated callbacks for one mode see one wrapper.
     */
    fun wrapperFor(mode: Mode): ModeWrapper {
        val wrappers = tertiary as ArrayList<ModeWrapper?>
        val size = wrappers.size
        for (i in 0 until size) {
            val wrapper = wrappers.get(i)
            // Null entries in the list are skipped rather than matched.
            if (wrapper != null && wrapper.wrapped === mode) {
                return wrapper
            }
        }
        val wrapper = ModeWrapper(secondary as Context, mode)
        wrappers.add(wrapper)
        return wrapper
    }

    /**
     * Same menu caching as onCreateMode, so prepare reuses the wrapped menu made at creation.
     */
    override fun onPrepareMode(mode: Mode, menu: Menu): Boolean {
        val callback = primary as ActionMode.Callback
        val wrapper = wrapperFor(mode)
        val menus = quaternary as CompactMap<Menu, Menu>
        var wrappedMenu = menus.get(menu)
        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapper(secondary as Context, menu as MenuModel)
            menus.put(menu, wrappedMenu)
        }
        return callback.onPrepareActionMode(wrapper, wrappedMenu)
    }

    /**
     * The destroy call also goes through wrapperFor, so it reaches the callback with the same
     * wrapper as the earlier calls.
     */
    override fun onDestroyMode(mode: Mode) {
        (primary as ActionMode.Callback).onDestroyActionMode(wrapperFor(mode))
    }

    /**
     * Returns the model stored under key when it has the requested class; otherwise creates one
     * with the factory and stores it under that key.
     */
    fun get(modelClass: KClass<out ViewModel>, key: String): ViewModel {
        // Holding the lock across both the lookup and the put means two threads asking for the
        // same key cannot each create a model.
        return synchronized(quaternary as LockHolder) {
            val store = primary as ViewModelStore
            val existing = store.get(key)
            val model: ViewModel
            // A stored model of another class, or no model at all, leads to creation; the class
            // check also covers the null case.
            if (modelClass.isInstance(existing)) {
                val factory = secondary as ViewModelProvider.Factory
                if (factory is ViewModelProvider.OnRequeryFactory) {
                    // The factory re-attaches the saved state handle of the model, if it has one.
                    factory.onRequery(existing!!)
                }
                model = existing!!
            } else {
                // Copies the host's extras so that adding the key does not change the shared
                // extras for later calls.
                val extras = MutableCreationParams(tertiary as CreationParams)
                extras[r0_2.d] = key
                val factory = secondary as ViewModelProvider.Factory
                // Tries the newest create overload first; a factory that lacks it throws
                // AbstractMethodError, so the call falls back to the class-and-extras overload and
                // then to the class-only one.
                model = try {
                    factory.create(modelClass, extras)
                } catch (e: AbstractMethodError) {
                    try {
                        factory.create(modelClass.java, extras)
                    } catch (e2: AbstractMethodError) {
                        factory.create(modelClass.java)
                    }
                }
                // The instance previously stored under this key is replaced, and cleared.
                (primary as ViewModelStore).put(key, model)
            }
            model
        }
    }

    /**
     * Maps the platform Wi-Fi states 0 to 3 (disabling, disabled, enabling, enabled); an enabled
     * radio is refined into connected or disconnected, and any other value is unknown.
     */
    fun wifiState(): WifiConnectionState {
        return when ((primary as WifiManager).wifiState) {
            0 -> WifiConnectionState.DISABLING
            1 -> WifiConnectionState.DISABLED
            2 -> WifiConnectionState.ENABLING
            3 -> {
                // Type 1 is the platform's Wi-Fi network type; a missing info object counts as
                // disconnected.
                val networkInfo: NetworkInfo? = (secondary as ConnectivityManager).getNetworkInfo(1)
                if (networkInfo != null && networkInfo.isConnected) {
                    WifiConnectionState.CONNECTED
                } else {
                    WifiConnectionState.DISCONNECTED
                }
            }
            else -> WifiConnectionState.UNKNOWN
        }
    }

    /**
     * Compares by identity; a null callback or an empty current slot is never current.
     */
    fun isCurrent(callback: BarCallback?): Boolean {
        val current = tertiary as BarRecord?
        return current != null && callback != null && current.callback.get() === callback
    }

    /**
     * Stops the timeout of the current record by dropping its pending messages; the paused flag
     * makes a second pause a no-op.
     */
    fun pauseTimeout(callback: BarCallback?) {
        synchronized(primary!!) {
            if (isCurrent(callback)) {
                val current = tertiary as BarRecord
                if (!current.paused) {
                    current.paused = true
                    (secondary as Handler).removeCallbacksAndMessages(current)
                }
            }
        }
    }

    /**
     * Restarts a paused current record's timeout with its full duration, since scheduleTimeout
     * does not keep the time that was left.
     */
    fun resumeTimeout(callback: BarCallback?) {
        synchronized(primary!!) {
            if (isCurrent(callback)) {
                val current = tertiary as BarRecord
                if (current.paused) {
                    current.paused = false
                    scheduleTimeout(current)
                }
            }
        }
    }

    /**
     * Runs the store initialisation once even with concurrent callers: a fast check without the
     * lock, then a second check under the mutex, because another caller may have finished while
     * this one waited.
     */
    suspend fun runIfNeeded() {
        if ((secondary as CompletableDeferred<Unit>).isCompleted) {
            return
        }
        val lock = primary as Mutex
        lock.lock()
        try {
            // Needed because the first check happened before the lock was taken.
            if ((secondary as CompletableDeferred<Unit>).isCompleted) {
                return
            }
            // If runInit throws, the deferred is left incomplete and the mutex is released in
            // finally, so a later call tries again.
            runInit()
            (secondary as CompletableDeferred<Unit>).complete(Unit)
        } finally {
            lock.unlock(null)
        }
    }

    /**
     * Posts message 0 for the record after its duration; -2 means it stays until dismissed, -1
     * uses 1500 ms, other values up to 0 use 2750 ms, and positive values are used as
     * milliseconds.
     */
    fun scheduleTimeout(record: BarRecord) {
        val handler = secondary as Handler
        var duration = record.duration
        if (duration == -2) {
            return
        }
        if (duration <= 0) {
            duration = if (duration == -1) 1500 else 2750
        }
        // Drops any earlier timeout for the same record so only one is ever pending.
        handler.removeCallbacksAndMessages(record)
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), duration.toLong())
    }

    /**
     * Promotes the waiting record to current and asks the shared bar handler to show it; with
     * nothing waiting this does nothing.
     */
    fun showNext() {
        val next = quaternary as BarRecord?
        if (next != null) {
            // The waiting slot is cleared before the callback check, so a record whose callback is
            // gone is dropped rather than retried.
            tertiary = next
            quaternary = null
            val callback = next.callback.get() as BarCallback?
            if (callback != null) {
                val handler = TransientBar.handler
                handler.sendMessage(handler.obtainMessage(0, callback.owner))
                return
            }
            // The callback was gone, so no record stays current.
            tertiary = null
        }
    }

    /**
     * Rebuilds the pager's page actions from scratch: all four are removed, then the next action
     * is added only when a later page exists and the previous action only when an earlier page
     * exists.
     */
    fun updateAccessibilityActions() {
        val backward = secondary as BackwardCommand
        val forward = primary as MultiCommand
        val pager = quaternary as ViewPager2
        // Default for the previous action; it becomes page right in right-to-left layouts.
        var previousAction = android.R.id.accessibilityActionPageLeft
        ViewAccess.removeAction(pager, android.R.id.accessibilityActionPageLeft)
        ViewAccess.notifyStateChanged(pager, 0)
        ViewAccess.removeAction(pager, android.R.id.accessibilityActionPageRight)
        ViewAccess.notifyStateChanged(pager, 0)
        ViewAccess.removeAction(pager, android.R.id.accessibilityActionPageUp)
        ViewAccess.notifyStateChanged(pager, 0)
        ViewAccess.removeAction(pager, android.R.id.accessibilityActionPageDown)
        ViewAccess.notifyStateChanged(pager, 0)
        if (pager.adapter != null) {
            val itemCount = pager.adapter!!.itemCount
            // An empty adapter or disabled user input leaves no page actions at all.
            if (itemCount != 0 && pager.isUserInputEnabled) {
                // Orientation 0 is horizontal; any other value uses the up and down actions.
                if (pager.orientation == 0) {
                    // Layout direction 1 is right to left, where the next page lies to the left.
                    val isRtl = pager.layoutDirection == 1
                    val nextAction = if (isRtl) {
                        android.R.id.accessibilityActionPageLeft
                    } else {
                        android.R.id.accessibilityActionPageRight
                    }
                    if (isRtl) {
                        previousAction = android.R.id.accessibilityActionPageRight
                    }
                    // Example: with 3 items on item 0, only the next action is added; on item 2
                    // only the previous one; on item 1 both.
                    if (pager.currentItem < itemCount - 1) {
                        ViewAccess.replaceAction(pager, ActionEntry(nextAction, null as String?), forward)
                    }
                    if (pager.currentItem > 0) {
                        ViewAccess.replaceAction(pager, ActionEntry(previousAction, null as String?), backward)
                        return
                    }
                } else {
                    if (pager.currentItem < itemCount - 1) {
                        ViewAccess.replaceAction(
                            pager,
                            ActionEntry(android.R.id.accessibilityActionPageDown, null as String?),
                            forward,
                        )
                    }
                    if (pager.currentItem > 0) {
                        ViewAccess.replaceAction(
                            pager,
                            ActionEntry(android.R.id.accessibilityActionPageUp, null as String?),
                            backward,
                        )
                    }
                }
            }
        }
    }

    /**
     * Loads the bundle once from preferences and then serves the cached one; each call returns a
     * new copy so callers cannot change the cache.
     */
    fun readBundle(): Bundle {
        val prefsHolder = quaternary as AnalyticsPrefs
        // The first call parses the stored JSON array, whose entries are objects with a name n, a
        // type t and a value v, e.g. {"n":"a","t":"l","v":"5"} becomes a long 5 under a.
        if (tertiary == null) {
            val key = primary as String
            val preferences = prefsHolder.preferences()
            val host = prefsHolder.host as MeasurementHost
            val string = preferences.getString(key, null)
            if (string != null) {
                try {
                    val bundle = Bundle()
                    val array = JSONArray(string)
                    for (i in 0 until array.length()) {
                        try {
                            val jsonObject = array.getJSONObject(i)
                            val name = jsonObject.getString("n")
                            val type = jsonObject.getString("t")
                            // A bad number or a missing field drops only that entry, through the
                            // inner catches; the rest of the array still loads.
                            if (type == "d") {
                                bundle.putDouble(name, jsonObject.getString("v").toDouble())
                            } else if (type == "l") {
                                bundle.putLong(name, jsonObject.getString("v").toLong())
                            } else if (type == "s") {
                                bundle.putString(name, jsonObject.getString("v"))
                            } else if (type == "ia") {
                                a8_2.a()
                                // Int and long arrays are read back only while the array flag is
                                // on; with it off, such entries are skipped without a warning.
                                if (host.config.isFeatureEnabled(null, FeatureFlags.PERSIST_ARRAYS)) {
                                    val values = JSONArray(jsonObject.getString("v"))
                                    val length = values.length()
                                    val ints = IntArray(length)
                                    for (j in 0 until length) {
                                        ints[j] = values.optInt(j)
                                    }
                                    bundle.putIntArray(name, ints)
                                }
                            } else if (type == "la") {
                                a8_2.a()
                                if (host.config.isFeatureEnabled(null, FeatureFlags.PERSIST_ARRAYS)) {
                                    val values = JSONArray(jsonObject.getString("v"))
                                    val length = values.length()
                                    val longs = LongArray(length)
                                    for (j in 0 until length) {
                                        longs[j] = values.optLong(j)
                                    }
                                    bundle.putLongArray(name, longs)
                                }
                            } else {
                                val logger = host.logger
                                MeasurementHost.checkInitialized(logger)
                                logger.warn.logValue(type, "Unrecognized persisted bundle type. Type")
                            }
                        } catch (e: JSONException) {
                            val logger = host.logger
                            MeasurementHost.checkInitialized(logger)
                            logger.warn.log("Error reading value from SharedPreferences. Value dropped")
                        } catch (e: NumberFormatException) {
                            val logger = host.logger
                            MeasurementHost.checkInitialized(logger)
                            logger.warn.log("Error reading value from SharedPreferences. Value dropped")
                        }
                    }
                    tertiary = bundle
                } catch (e: JSONException) {
                    // A string that is not a JSON array leaves tertiary unset, so the default
                    // bundle is used and the stored values are not loaded.
                    val logger = host.logger
                    MeasurementHost.checkInitialized(logger)
                    logger.warn.log("Error loading bundle from SharedPreferences. Values will be lost")
                }
            }
            // Also covers no stored string at all: the default empty bundle from secondary becomes
            // the cache.
            if (tertiary == null) {
                tertiary = secondary as Bundle
            }
        }
        val bundle = tertiary as Bundle?
        Precondition.checkNotNull(bundle)
        return Bundle(bundle)
    }

    /**
     * Evaluates the value in this scope with the evaluator held in secondary, which kind 6 scopes
     * carry.
     */
    fun evaluate(value: n_2): n_2 {
        return (secondary as t_2).c(this, value)
    }

    /**
     * Converts each statement in turn and keeps the last result; with no statements it returns
     * n_2.b. Only results that are o_2 or m_2 are passed through the evaluator held in primary, in
     * the given scope.
     */
    fun evaluateAll(scope: ComponentHost, vararg statements: x3_2): n_2 {
        var result = n_2.b
        for (statement in statements) {
            result = AdHelper.fromEntity(statement)
            Guard.checkPresent(tertiary as ComponentHost?)
            if (result is o_2 || result is m_2) {
                result = (primary as t_2).c(scope, result)
            }
        }
        return result
    }

    /**
     * Evaluates the list's elements in the order of the indices the list yields and returns the
     * last result, or n_2.b for an empty list.
     */
    fun evaluateList(list: d_2): n_2 {
        var result = n_2.b
        val iterator = list.j()
        while (iterator.hasNext()) {
            val index = iterator.next() as Int
            result = (secondary as t_2).c(this, list.m(index))
            // Stops at the first result that is f_2 and returns it, so later elements are not
            // evaluated.
            if (result is f_2) {
                break
            }
        }
        return result
    }

    /**
     * Stores a copy of the bundle as a JSON array under the key and makes that copy the cache, so
     * a later readBundle returns it without parsing; null counts as an empty bundle.
     */
    fun writeBundle(bundle: Bundle?) {
        val prefsHolder = quaternary as AnalyticsPrefs
        val copy = if (bundle == null) Bundle() else Bundle(bundle)
        val preferences = prefsHolder.preferences()
        val host = prefsHolder.host as MeasurementHost
        val editor = preferences.edit()
        val size = copy.size()
        val key = primary as String
        // An empty bundle removes the key, so the next load falls back to the default bundle.
        if (size == 0) {
            editor.remove(key)
        } else {
            val array = JSONArray()
            for (name in copy.keySet()) {
                val value = copy.get(name)
                if (value != null) {
                    try {
                        val entry = JSONObject()
                        entry.put("n", name)
                        a8_2.a()
                        // With the array flag on, int and long arrays are written too, besides
                        // strings, longs and doubles.
                        if (host.config.isFeatureEnabled(null, FeatureFlags.PERSIST_ARRAYS)) {
                            if (value is String) {
                                entry.put("v", value.toString())
                                entry.put("t", "s")
                            } else if (value is Long) {
                                entry.put("v", value.toString())
                                entry.put("t", "l")
                            } else if (value is IntArray) {
                                // Arrays.toString gives text such as [1, 2], which readBundle
                                // parses back as a JSON array.
                                entry.put("v", Arrays.toString(value))
                                entry.put("t", "ia")
                            } else if (value is LongArray) {
                                entry.put("v", Arrays.toString(value))
                                entry.put("t", "la")
                            } else {
                                // Any other type is logged and skipped through continue, so the
                                // entry is never added to the array.
                                if (value !is Double) {
                                    val logger = host.logger
                                    MeasurementHost.checkInitialized(logger)
                                    logger.warn.logValue(value.javaClass, "Cannot serialize bundle value to SharedPreferences. Type")
                                    continue
                                }
                                entry.put("v", value.toString())
                                entry.put("t", "d")
                            }
                        } else {
                            // With the flag off, only strings, longs and doubles are kept; an int
                            // array is logged and skipped like any other type.
                            entry.put("v", value.toString())
                            if (value is String) {
                                entry.put("t", "s")
                            } else if (value is Long) {
                                entry.put("t", "l")
                            } else {
                                if (value !is Double) {
                                    val logger = host.logger
                                    MeasurementHost.checkInitialized(logger)
                                    logger.warn.logValue(value.javaClass, "Cannot serialize bundle value to SharedPreferences. Type")
                                    continue
                                }
                                entry.put("t", "d")
                            }
                        }
                        array.put(entry)
                    } catch (e: JSONException) {
                        val logger = host.logger
                        MeasurementHost.checkInitialized(logger)
                        logger.warn.logValue(e, "Cannot serialize bundle value to SharedPreferences")
                    }
                }
            }
            editor.putString(key, array.toString())
        }
        editor.apply()
        // The cache is set to the copy right away, while apply() writes the preferences later.
        tertiary = copy
    }

    /**
     * Generic constructor that stores the four values as given under the given kind, with no
     * checks.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        primary = first
        secondary = second
        tertiary = third
        quaternary = fourth
    }

    // Kind 20 is the main screen's binding: the root drawer layout, the content binding, the
    // drawer layout again (for the drawer calls) and the navigation view.
    val root: androidx.drawerlayout.widget.DrawerLayout get() = primary as androidx.drawerlayout.widget.DrawerLayout
    val content: layouts.ColorItemBinding get() = secondary as layouts.ColorItemBinding
    val drawerLayout: androidx.drawerlayout.widget.DrawerLayout get() = tertiary as androidx.drawerlayout.widget.DrawerLayout
    val drawer: androidx.drawerlayout.widget.DrawerLayout get() = drawerLayout
    val navView: com.google.android.material.navigation.NavigationView get() = quaternary as com.google.android.material.navigation.NavigationView

    /**
     * Builds kinds 7, 9 and 16 from new empty containers; every other kind becomes a root scope
     * holding the evaluator, the root scope, a child scope and a registry.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            7 -> {
                primary = ObjectPool(10)
                secondary = CompactMap<Any?, Any?>(0)
                tertiary = ArrayList<Any?>()
                quaternary = HashSet<Any?>()
            }
            // Kind 9: primary is the lock for pause and resume, and the main-looper handler
            // delivers the timeout messages.
            9 -> {
                primary = Any()
                secondary = Handler(Looper.getMainLooper(), HandlerCallback(1, this))
            }
            16 -> {
                primary = CompactSet<Any?, Any?>(0)
                secondary = SparseArray<Any?>()
                tertiary = IndexedStore<Any?>()
                quaternary = CompactSet<Any?, Any?>(0)
            }
            else -> {
                // One evaluator is shared by the root scope and the child scope made from it.
                val evaluator = t_2(0)
                primary = evaluator
                val rootScope = ComponentHost(null, evaluator)
                tertiary = rootScope
                // The child scope is what callers usually use; its lookups fall back to the root,
                // where require and runtime.counter live.
                secondary = rootScope.newChildScope()
                val registry = v5_2(1)
                quaternary = registry
                // Both names go into the root scope, since it has no parent to delegate to.
                rootScope.assign("require", v8_2(registry))
                (registry.r as HashMap<String, Any?>).put("internal.platform", e1_2.a)
                rootScope.assign("runtime.counter", g_2(0.0))
            }
        }
    }

    /**
     * Kind 3 stores the preference key, a default empty bundle and the prefs holder; the cache in
     * tertiary stays unset until the first read or write.
     */
    constructor(prefsHolder: AnalyticsPrefs, key: String) {
        kind = 3
        quaternary = prefsHolder
        // An empty key is rejected before anything is stored under it.
        Precondition.checkNotEmpty(key)
        primary = key
        secondary = Bundle()
    }

    /**
     * Kind 6 scope: the first map holds the values and the second the names that declare and
     * assign refuse to change; a null parent makes this the root.
     */
    constructor(parent: ComponentHost?, evaluator: t_2) {
        kind = 6
        tertiary = HashMap<String, n_2>()
        quaternary = HashMap<String, n_2>()
        primary = parent
        secondary = evaluator
    }

    /**
     * Kind 2 pairs the scope with an unlimited channel and a counter starting at 1.
     */
    constructor(scope: CoroutineScope, onComplete: CompleteCallback, consumer: MessageConsumer) {
        kind = 2
        primary = scope
        secondary = consumer
        tertiary = Channel<Any?>(Channel.UNLIMITED)
        quaternary = AtomicCounter(1)
        // The completion handler is registered only when the scope's context contains a Job;
        // without one, nothing is registered.
        val job = scope.coroutineContext[Job]
        job?.invokeOnCompletion(CloseHandler(onComplete, 1, tertiary as Channel<*>))
    }

    /**
     * Kind 11 builds one insert adapter and two shared statements, all on the given database.
     */
    constructor(database: WorkDatabase_Impl) {
        kind = 11
        primary = database
        secondary = InsertAdapter(database, 4)
        tertiary = SharedStatement(database, 1)
        quaternary = SharedStatement(database, 2)
    }

    /**
     * Kind 18 keeps its own lock object, which get(modelClass, key) holds for each lookup.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationParams) {
        kind = 18
        primary = store
        secondary = factory
        tertiary = extras
        quaternary = LockHolder(25)
    }

    /**
     * Kind 8 reads the Wi-Fi and connectivity services and registers a network callback; every
     * other kind prepares notice rendering with the default style string.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            8 -> {
                primary = context.getSystemService("wifi") as WifiManager
                val manager = context.getSystemService("connectivity") as ConnectivityManager
                secondary = manager
                tertiary = CopyOnWriteArrayList<SystemIcons>()
                val watcher = NetworkWatcher(1, this)
                quaternary = watcher
                ContextGuard.check(context)
                // Transport types 4 and 1 are VPN and Wi-Fi, so the watcher hears about either
                // kind of network.
                manager.registerNetworkCallback(
                    NetworkRequest.Builder().addTransportType(4).addTransportType(1).build(),
                    watcher,
                )
            }
            else -> {
                // The empty map becomes the per-license text cache of toHtml.
                secondary = HashMap<Any, String?>()
                primary = context
                quaternary = context.resources.getString(R.string.notices_default_style)
            }
        }
    }

    /**
     * Leaves all four slots null for the caller to fill, as getTrackers does.
     */
    constructor(kind: Int, unused: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 12 starts with no mode wrappers and no wrapped menus; they are added on demand.
     */
    constructor(context: Context, callback: ActionMode.Callback) {
        kind = 12
        secondary = context
        primary = callback
        tertiary = ArrayList<ModeWrapper?>()
        quaternary = CompactMap<Menu, Menu>(0)
    }

    /**
     * The tasks list is copied, so later changes to the caller's list do not reach this host.
     */
    constructor(store: DataStore<*>, tasks: List<*>) {
        kind = 1
        quaternary = store
        primary = Mutex()
        secondary = CompletableDeferred<Unit>()
        tertiary = tasks.toList()
    }

    /**
     * Kind 22: the forward and backward commands hold this host, and the action update installs
     * them on the pager.
     */
    constructor(pager: ViewPager2) {
        kind = 22
        quaternary = pager
        primary = MultiCommand(10, this)
        secondary = BackwardCommand(this)
    }

    companion object {
        @JvmField
        var trackersInstance: ComponentHost? = null

        @JvmField
        var sharedInstance: ComponentHost? = null

        @JvmField
        var barManagerInstance: ComponentHost? = null

        /**
         * Creates the bar manager on first call and returns the same instance afterwards; unlike
         * getTrackers, this method is not synchronized.
         */
        @JvmStatic
        fun getBarManager(): ComponentHost {
            if (barManagerInstance == null) {
                barManagerInstance = ComponentHost(9)
            }
            return barManagerInstance!!
        }

        @JvmStatic
        @Synchronized
        fun getTrackers(context: Context, executor: TaskRunner): ComponentHost {
            if (trackersInstance == null) {
                // Uses the application context so the shared trackers do not keep the caller's
                // context; later calls return this instance and ignore their arguments.
                val host = ComponentHost(0, false)
                val applicationContext = context.applicationContext
                host.primary = PrimaryTracker(applicationContext, executor)
                host.secondary = SecondaryTracker(applicationContext, executor)
                host.tertiary = TertiaryTracker(applicationContext, executor)
                host.quaternary = QuaternaryTracker(applicationContext, executor)
                trackersInstance = host
            }
            return trackersInstance!!
        }
    }
}
