/*
 * Drives a custom status bar drawn in an overlay. It inflates the bar and its three item views
 * (notification icons, clock and system icons), places them into left, center and right sections,
 * and wires them to shared state trackers and the notification service. show(true) builds the bar
 * once, registers every listener, and applies style, time and colors. show(false) calls onDestroy,
 * which undoes those registrations and drops the bar so the next show rebuilds it. Colors and
 * visibility change through 200 ms animators, app changes trigger a color refresh, and cutout
 * events shift the bar away from a side notch.
 */
package app.statusbar

import app.audio2.BatteryMonitor
import app.audio2.RotationMonitor
import app.audio2.SimStateMonitor
import app.audio2.SystemUiController
import app.billing.override.ActionButton
import app.compat.CompatHelper
import app.controller.Controller
import app.data.StatusBarAppConfigEntity
import app.events.AppEventListener
import app.events.ScreenEventListener
import app.fonts.FontLoader
import app.host.OverlayHost
import app.icons.IconListLayout
import app.icons.TileType
import app.billing.MultiPurposeHolder
import app.notch.NotchListener
import app.notch.NotchManager
import app.notch.NotchPosition
import app.statusbar.sheet.ListenerEntry
import app.overlay.OverlayManager
import app.repo.StatusBarUtils
import app.rom.RomType
import app.signal.SignalCallback
import app.signal.SignalTracker
import app.slider.NumberFormatUtils
import app.status.ui.ComponentHost
import app.statusbar.sheet.OverlayType
import layout.StatusBarLayoutModel
import layout.StatusBarSection
import app.tasks.DispatchRunnable
import app.text.TextBuilder
import app.tracker.StateTracker
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.DisplayCutout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.lifecycle.e0_2
import androidx.lifecycle.g0_2
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.f5_2
import com.google.android.gms.internal.measurement.k4_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.common.TransparentActivity
import com.evrelix.statusbar.service.MyAccessibilityService
import com.evrelix.statusbar.service.MyNotificationService
import com.evrelix.statusbar.service.ui.statusbar.StatusBar
import com.evrelix.statusbar.service.ui.statusbar.widgets.NotificationIcons
import com.evrelix.statusbar.service.ui.statusbar.widgets.SystemIcons
import com.evrelix.statusbar.service.ui.statusbar.widgets.icons.StatusBarIconNetwork
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Implements the controller, notch, app and screen listener interfaces so the overlay host and
 * NotchManager can call it. colors supplies the target background and accent colors. iconHost may
 * be null, in which case the bar is built but never added to an overlay.
 */
class StatusBarController(
    val context: Context,
    val iconHost: OverlayHost?,
    val colors: ColorProvider
) : Controller, NotchListener, AppEventListener, ScreenEventListener {

    /**
     * Guards show(): a request equal to the current state is ignored, so a repeated show(true)
     * neither re-registers listeners nor re-adds the view.
     */
    var shown: Boolean = false
    /**
     * Read once in init from preferences; when false, onCutoutChanged only resets the offset.
     */
    var notchCompatibility = false
    /**
     * Null until the first show(true) and again after onDestroy; most methods return early or skip
     * work while it is null.
     */
    var statusBar: StatusBar? = null
    /**
     * Item views are set by initStatusBarItem, including items in the hidden section, and
     * onDestroy does not clear them.
     */
    var systemIcons: SystemIcons? = null
    var notificationIcons: NotificationIcons? = null
    var clockView: TextView? = null
    /**
     * The shared SystemUiController captured during show, so onDestroy removes rotationCallback
     * from the same instance.
     */
    var configListener: SystemUiController? = null

    /**
     * Last applied colors: updateColor compares against them and animates from them, and show
     * reapplies them to freshly inflated views.
     */
    var backgroundColor: Int = 0
    var accentColor: Int = 0

    /**
     * Last formatter built by updateTime; replaced on every call.
     */
    var timeFormat: SimpleDateFormat? = null

    /**
     * One animator per property, so a new change cancels only the running animation of the same
     * property; onDestroy cancels all three.
     */
    var backgroundAnimator: ValueAnimator? = null
    var accentAnimator: ValueAnimator? = null
    var alphaAnimator: ValueAnimator? = null

    // Icon tracking

    val iconCache: MultiPurposeHolder = MultiPurposeHolder.primaryInstance
        ?: MultiPurposeHolder(context.applicationContext, 12).also { MultiPurposeHolder.primaryInstance = it }
    /**
     * Each tracker below reuses the process-wide instance held in a static field, or creates one
     * on the application context and stores it there. Every controller therefore registers with
     * the same source, and the shared object does not hold on to a shorter-lived context.
     */
    val batteryCache: StateTracker = StateTracker.batteryInstance
        ?: StateTracker(context.applicationContext, 11).also { StateTracker.batteryInstance = it }
    val wifiTracker: BatteryMonitor = BatteryMonitor.instance
        ?: BatteryMonitor(context.applicationContext).also { BatteryMonitor.instance = it }
    val bluetoothTracker: ActionButton = ActionButton.instance
        ?: ActionButton(context.applicationContext).also { ActionButton.instance = it }
    val alarmTracker: MultiPurposeHolder = MultiPurposeHolder.tertiaryInstance
        ?: MultiPurposeHolder(context.applicationContext, 14).also { MultiPurposeHolder.tertiaryInstance = it }
    val networkTracker: SignalTracker = SignalTracker.networkInstance
        ?: SignalTracker(context.applicationContext, 9).also { SignalTracker.networkInstance = it }
    val hotspotCache: StateTracker = StateTracker.hotspotInstance
        ?: StateTracker(context.applicationContext, 13).also { StateTracker.hotspotInstance = it }
    val syncTracker: RotationMonitor = RotationMonitor.instance
        ?: RotationMonitor(context.applicationContext, 0).also { RotationMonitor.instance = it }
    /**
     * Built without a context, unlike the others.
     */
    val vpnCache: StateTracker = StateTracker.vpnInstance
        ?: StateTracker(14).also { StateTracker.vpnInstance = it }
    val headphonesTracker: SignalTracker = SignalTracker.headphonesInstance
        ?: SignalTracker(context.applicationContext, 10).also { SignalTracker.headphonesInstance = it }
    val dndCache: StateTracker = StateTracker.dndInstance
        ?: StateTracker(context.applicationContext, 12).also { StateTracker.dndInstance = it }
    val locationCache: MultiPurposeHolder = MultiPurposeHolder.secondaryInstance
        ?: MultiPurposeHolder(context.applicationContext, 13).also { MultiPurposeHolder.secondaryInstance = it }
    val rotationCache: MultiPurposeHolder = MultiPurposeHolder.fallbackInstance
        ?: MultiPurposeHolder(context.applicationContext, 15).also { MultiPurposeHolder.fallbackInstance = it }
    val nfcTracker: ComponentHost = ComponentHost.sharedInstance
        ?: ComponentHost(context.applicationContext, 8).also { ComponentHost.sharedInstance = it }

    /**
     * The SIM flag and callback are computed on every construction but are only used when no
     * shared instance exists yet.
     */
    val iconTheme: SimStateMonitor = run {
        val simFeatureEnabled = StatusBarUtils.isSimFeatureEnabled(context)
        val callback = SignalCallback(17)
        SimStateMonitor.instance
            ?: SimStateMonitor(context.applicationContext, simFeatureEnabled, callback).also {
                SimStateMonitor.instance = it
            }
    }

    /**
     * Taken as it is and may be null; the controller never creates a NotchManager, so notch
     * registration and cutout handling are skipped without one.
     */
    val notificationHub: NotchManager? = NotchManager.instance

    /**
     * Runs after the tracker properties above, in declaration order, and reads the stored
     * preference with the resource value as the default.
     */
    init {
        notchCompatibility = NumberFormatUtils.getBoolean(

            context,
            R.bool.default_notch_compatibility,
            TextBuilder.getPreferences(context, 0),
            context.getString(R.string.key_notch_compatibility)
        )
    }

    /**
     * Read once at construction; later configuration changes do not update it.
     */
    @JvmField
    var isTablet = StatusBarUtils.isTablet(context)

    val itemMargin = context.resources.getDimension(R.dimen.status_bar_container_items_margin).toInt()

    /**
     * The clock settings are read once here and used by updateTime; changing the clock needs a new
     * assignment followed by a call to updateTime.
     */
    var use24HourClock = StatusBarUtils.is24HourFormat(context)

    var showAmPm = StatusBarUtils.showAmPm(context)

    /**
     * Fallback config that getNotificationStatus returns when an app has no entry of its own or
     * defers to global settings.
     */
    var placeholderNotification: StatusBarAppConfigEntity = CompatHelper.loadStatusBarConfig(context)

    /**
     * Created on first access of liveNotificationsValue; the cast there throws ClassCastException
     * if the lazy value is not a g0_2.
     */
    val liveNotifications: Lazy<Any?> = lazy(androidx.activity.e_2(7, this))

    val liveNotificationsValue: g0_2
        get() = liveNotifications.value as g0_2

    /**
     * A single instance, so show and onDestroy add and remove the same object in
     * SystemUiController's listeners.
     */
    val rotationCallback = ListenerEntry(this, 2)

    /**
     * Looks up the per-app config in the current live list. A value identical to e0_2.k counts as
     * no list, entries are matched by exact package name, and the first match wins. Example: for
     * "com.chat" with one entry whose useGlobalSettings is false, that entry is returned. If that
     * flag is true, or no entry matches, or there is no list, placeholderNotification is returned.
     */
    fun getNotificationStatus(notificationPackageName: String): StatusBarAppConfigEntity {
        val value = liveNotificationsValue.e
        val availableAppList = ((if (value === e0_2.k) null else value) as ArrayList<StatusBarAppConfigEntity>?)?.run {
            ArrayList(
                filter {
                    it.packageName == notificationPackageName
                }
            )
        }
        val notificationStatus = if (availableAppList != null && availableAppList.isNotEmpty()) {
            availableAppList.get(0)
        } else null

        return notificationStatus?.takeIf { !it.useGlobalSettings } ?: placeholderNotification // If null, use placeholder notification data entity
    }

    /** True once the bar is in the overlay window, so its item views have been measured. */
    fun areViewsAttached(): Boolean = statusBar?.isAttachedToWindow == true

    // True when the clock shares a parent view with the notification icons
    fun isClockInNotificationParent(): Boolean {
        // Returns false while either view is not inflated or the icons have no parent. Example:
        // with both views in containerLeft it returns true; with the clock in containerRight it
        // returns false. The cast throws if the parent is not a ViewGroup.
        val icons = notificationIcons ?: return false
        val clock = clockView ?: return false
        val parent = icons.parent ?: return false
        return (parent as ViewGroup).indexOfChild(clock) != -1
    }

    /**
     * Reapplies sizes from resources after a size change: the clock text size in pixels, the
     * style-dependent clock margin, and the icon sizes in both icon lists. Views that are not
     * inflated yet are skipped.
     */
    override fun onSizeChanged() {
        clockView?.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.status_bar_text_size)
        )
        updateClockMargin(k4_2.v(context))
        systemIcons?.resizeIcons()
        notificationIcons?.resizeIcons()
    }

    override fun onCutoutChanged(cutout: DisplayCutout?) {
        // Resets the offset first, so every exit below (compatibility off, older API, centered or
        // lower notch) leaves the bar unshifted.
        statusBar?.let { CompatHelper.applyNotchOffset(it, 0, 20) }
        if (notchCompatibility) {
            // DisplayCutout bounding rects are available only from API 28.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && cutout != null) {
                notificationHub?.let {
                    statusBar?.let { statusBar ->
                        val maxHeight = statusBar.height
                        // Keeps the last rect that starts above the bar's height, has a nonzero
                        // bottom and has a positive width, which is a rect that overlaps the bar.
                        val boundingRect = cutout.boundingRects.filter {
                            it.top < maxHeight && it.bottom != 0 && it.width() > 0
                        }.lastOrNull()
                        if (boundingRect != null) {
                            // Throws if the accessibility service instance is null; its display
                            // width sets the 10 percent side bands used below.
                            val displaySize = MyAccessibilityService.instance!!.displaySize.width
                            // Example with a width of 1080: the bands are below 108 and above 972.
                            // A rect at 40..140 gives STATUS_BAR_LEFT, 980..1060 gives
                            // STATUS_BAR_RIGHT, and 490..590, or any rect reaching into neither
                            // band or into both, gives STATUS_BAR_CENTER.
                            val section = when {
                                boundingRect.top >= maxHeight || boundingRect.bottom == 0 || boundingRect.width() <= 0 ->
                                    NotchPosition.NOT_IN_STATUS_BAR
                                boundingRect.top < maxHeight && boundingRect.width() > 0 -> when {
                                    boundingRect.left < displaySize * 0.1
                                            && boundingRect.right < displaySize - (displaySize * 0.1) ->
                                        NotchPosition.STATUS_BAR_LEFT
                                    boundingRect.left > displaySize * 0.1
                                            && boundingRect.right > displaySize - (displaySize * 0.1) ->
                                        NotchPosition.STATUS_BAR_RIGHT
                                    else -> NotchPosition.STATUS_BAR_CENTER
                                }
                                else -> NotchPosition.NOT_IN_STATUS_BAR
                            }
                            // A left notch shifts the bar by its right edge (140 in the example)
                            // and a right notch by its width (80). The center and out-of-bar cases
                            // keep the reset offset.
                            when (section) {
                                NotchPosition.NOT_IN_STATUS_BAR -> return
                                NotchPosition.STATUS_BAR_LEFT -> CompatHelper.applyNotchOffset(
                                    statusBar,
                                    boundingRect.right,
                                    28
                                )
                                NotchPosition.STATUS_BAR_CENTER -> return
                                NotchPosition.STATUS_BAR_RIGHT -> CompatHelper.applyNotchOffset(
                                    statusBar,
                                    boundingRect.width(),
                                    22
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onScreenOff() {
    }

    /**
     * Each change of foreground app retargets the colors through updateColor; the other screen and
     * app events cause no change here.
     */
    override fun onAppChanged(packageName: String) {
        updateColor()
    }

    override fun onScreenOn() {
    }

    override fun onAppClosed(packageName: String) {
    }

    override fun onFullscreenChanged(fullscreen: Boolean) {
    }

    /**
     * Moves one item view into a section. It returns if the view is not inflated, detaches the
     * view from its current parent because a view that still has a parent cannot be added again,
     * adds it, and sets the icon gravity. It does not recompute the container layout, so callers
     * follow it with updateStatusBarLayout.
     */
    fun updateStatusBarItem(item: StatusBarItem, section: StatusBarSection) {
        val view = when (item) {
            StatusBarItem.N -> {
                notificationIcons
            }
            StatusBarItem.T -> {
                clockView
            }
            StatusBarItem.S -> {
                systemIcons
            }
        } ?: return
        statusBar?.let {
            // Remove from attached parent
            (view.parent as? ViewGroup)?.removeView(view)
        }
        statusBar?.addToSection(view, section)
        updateStatusBarItemGravity(view, section)
    }

    fun updateStatusBarItems(
        itemListSectionLeft: LinkedList<StatusBarItem>,
        itemListSectionCenter: LinkedList<StatusBarItem>,
        itemListSectionRight: LinkedList<StatusBarItem>,
        itemListSectionHidden: LinkedList<StatusBarItem>
    ) {
        // Hidden items are only detached; their views stay in the fields so a later move can
        // reattach them. The bare statusBar!! throws when the bar has not been built.
        for (statusBarItem in itemListSectionHidden) {
            statusBar!!
            val view = when (statusBarItem) {
                StatusBarItem.N -> {
                    notificationIcons
                }
                StatusBarItem.T -> {
                    clockView
                }
                StatusBarItem.S -> {
                    systemIcons
                }
            }
            (view?.parent as? ViewGroup)?.removeView(view)
        }
        fun add_view(item: StatusBarItem, section: StatusBarSection) {
            updateStatusBarItem(item, section)
        }
        // Sections are filled in left, center, right order, each in list order. The layout is
        // recomputed last because the center's contents decide the layout model.
        for (statusBarItem in itemListSectionLeft) {
            add_view(statusBarItem, StatusBarSection.LEFT)
        }
        for (statusBarItem in itemListSectionCenter) {
            add_view(statusBarItem, StatusBarSection.CENTER)
        }
        for (statusBarItem in itemListSectionRight) {
            add_view(statusBarItem, StatusBarSection.RIGHT)
        }
        updateStatusBarLayout()
    }

    /**
     * Inflates the view for one item without a parent, stores it in its field and returns it.
     * Calling it again for the same item replaces the field, so the earlier view is no longer
     * tracked. The icon lists get this controller as their statusBarManager.
     */
    fun initStatusBarItem(statusBarItem: StatusBarItem, inflater: LayoutInflater): View {
        when (statusBarItem) {
            StatusBarItem.N -> {
                val icons = inflater.inflate(
                    R.layout.icon_list_view_notification,
                    null
                ) as NotificationIcons
                // The runnable is queued on the view and runs on the UI thread once the view is
                // attached.
                icons.post(
                    androidx.activity.DispatchRunnable(7, icons)
                )
                notificationIcons = icons
                icons.statusBarManager = this
                return notificationIcons!!
            }
            StatusBarItem.T -> {
                clockView = (inflater.inflate(
                    R.layout.status_bar_time,
                    null
                ) as TextView)
                return clockView!!
            }
            StatusBarItem.S -> {
                systemIcons = (inflater.inflate(
                    R.layout.icon_list_view_system_icon,
                    null
                ) as SystemIcons)
                systemIcons!!.statusBarManager = this
                return systemIcons!!
            }
        }
    }

    /**
     * Order matters here: the bar and item views are inflated before any listener is registered,
     * listeners then push initial data into the new views, and colors are applied last.
     */
    fun show(show: Boolean) {
        if (shown == show) {
            return
        }
        shown = show
        if (show) {
            var impl = statusBar
            // The bar is built only when absent; onDestroy sets it to null, so each show after a
            // hide inflates fresh views.
            if (impl == null) {
                val inflater = LayoutInflater.from(context)
                val view = inflater.inflate(R.layout.status_bar, null) as StatusBar
                impl = view
                statusBar = impl
                // The four lists feed the left, center, right and hidden sections in that order
                // below.
                val sectionLeftItemList = a4_2.w(context)
                val sectionCenterItemList = a4_2.u(context)
                val sectionRightItemList = a4_2.x(context)
                val sectionHiddenItemList = a4_2.v(context)
                fun add_view(statusBarItem: StatusBarItem, section: StatusBarSection) {
                    val itemView = initStatusBarItem(statusBarItem, inflater)
                    statusBar!!.addToSection(itemView, section)
                    updateStatusBarItemGravity(itemView, section)
                }
                for (statusBarItem in sectionLeftItemList) {
                    add_view(statusBarItem, StatusBarSection.LEFT)
                }
                for (statusBarItem in sectionCenterItemList) {
                    add_view(statusBarItem, StatusBarSection.CENTER)
                }
                for (statusBarItem in sectionRightItemList) {
                    add_view(statusBarItem, StatusBarSection.RIGHT)
                }
                // Called just to initialize hidden items...
                for (item in sectionHiddenItemList) {
                    initStatusBarItem(item, inflater)
                }
                // Chooses the layout model once the sections hold their views.
                updateStatusBarLayout()
            }
            // Without an iconHost, the bar is built but is not added to any overlay.
            iconHost?.let { overlay ->
                (overlay.manager as OverlayManager).addView(statusBar!!, OverlayType.STATUS_BAR)
            }
            // Creates the shared SystemUiController on first use and registers rotationCallback
            // with it.
            if (SystemUiController.instance == null) {
                SystemUiController.instance = SystemUiController()
            }
            configListener = SystemUiController.instance!!.also {
                it.listeners.add(rotationCallback)
            }
            notificationHub?.let {
                it.listeners.add(this)
            }
            // Sets the clock text once; the text changes again only through further calls to
            // updateTime.
            updateTime()
            notificationIcons?.let {
                setNotificationIconsListeners(it)
            }
            // k4_2.v supplies the RomType used for the icon style, the clock font and the clock
            // margin.
            applyStyle(k4_2.v(context))
            systemIcons?.let {
                setSystemIconsListeners(it)
            }
            // Sets the visible system icons and refreshes every tracker; that call also reapplies
            // the stored colors.
            updateSystemIconItems(StatusBarUtils.getSystemIconKeys(context))
            accentColor = accentColor
            // Pushes the stored colors into the new views at once; updateColor then animates
            // toward the provider's current colors.
            notificationIcons?.setAccentColor(accentColor)
            clockView?.setTextColor(accentColor)
            systemIcons?.setAccentColor(accentColor)
            applyBackgroundColor(backgroundColor)
            updateColor()
            // impl is the bar from this show, so the posted runnable and the layout listener both
            // attach to the view that was just added.
            impl.post(
                DispatchRunnable(
                    this,
                    2,
                    impl
                )
            )
            impl.addOnLayoutChangeListener(LayoutChangeListener(0, this))
        } else {
            // Hiding tears everything down; because shown is already false, a later show(true)
            // rebuilds the bar.
            onDestroy()
        }
    }

    /**
     * Registers the icon view with the running notification service, then replays every active
     * notification into it using the current ranking. If there is no service instance, nothing
     * happens.
     */
    private fun setNotificationIconsListeners(notificationIcons: NotificationIcons) {
        try {
            MyNotificationService.instance?.let {
                it.notificationIcons.add(notificationIcons)
                // A failed ranking read is logged and reported, and it ends the method before any
                // icons are filled.
                val rankingMap = try {
                    it.currentRanking
                } catch (e: NullPointerException) {
                    Log.e("SuperStatusBar", "", e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                    return
                }
                for (notification in it.getActiveNotificationsSafe()) {
                    notificationIcons.updateIcons(StatusBarUtils.toNotificationData(notification, rankingMap))
                }
            }
        } catch (e: SecurityException) {
            // On a SecurityException, the error is reported and TransparentActivity is opened with
            // an extra; if that launch fails, a toast is shown instead.
            Log.e("SuperStatusBar", "", e)
            FirebaseCrashlytics.getInstance().recordException(e)
            notificationIcons.let {
                it.context.let { context ->
                    Intent(
                        context,
                        TransparentActivity::class.java
                    ).apply {
                        putExtra(
                            "extra_type",
                            3
                        )
                    }.apply {
                        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a context
                        // that is not an Activity.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }.let {
                        try {
                            context.startActivity(it)
                        } catch (e: ActivityNotFoundException) {
                            Log.e("SuperStatusBar", "", e)
                            FirebaseCrashlytics.getInstance().recordException(e)
                            Toast.makeText(
                                context, R.string.error_message, Toast.LENGTH_SHORT
                            ).show()
                        } catch (e: SecurityException) {
                            Log.e("SuperStatusBar", "", e)
                            FirebaseCrashlytics.getInstance().recordException(e)
                            Toast.makeText(
                                context, R.string.error_message, Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the same SystemIcons view to the listener list of each of the fifteen shared trackers.
     * onDestroy removes it from exactly these lists, so both places must change together. The
     * casts throw ClassCastException if a list is not a CopyOnWriteArrayList.
     */
    private fun setSystemIconsListeners(systemIcons: SystemIcons) {
        (iconCache.second as CopyOnWriteArrayList<Any?>).add(systemIcons)
        (batteryCache.listeners as CopyOnWriteArrayList<Any?>).add(systemIcons)
        wifiTracker.listeners.add(systemIcons)
        (bluetoothTracker.listeners as CopyOnWriteArrayList<Any?>).add(systemIcons)
        (alarmTracker.second as CopyOnWriteArrayList<Any?>).add(systemIcons)
        (networkTracker.listeners as CopyOnWriteArrayList<Any?>).add(systemIcons)
        iconTheme.listeners.add(systemIcons)
        (hotspotCache.listeners as CopyOnWriteArrayList<Any?>).add(systemIcons)
        (syncTracker.listeners as CopyOnWriteArrayList<Any?>).add(systemIcons)
        (vpnCache.listeners as CopyOnWriteArrayList<Any?>).add(systemIcons)
        (headphonesTracker.callbacks as CopyOnWriteArrayList<Any?>).add(systemIcons)
        (dndCache.listeners as CopyOnWriteArrayList<Any?>).add(systemIcons)
        (locationCache.first as CopyOnWriteArrayList<Any?>).add(systemIcons)
        (rotationCache.first as CopyOnWriteArrayList<Any?>).add(systemIcons)
        (nfcTracker.tertiary as CopyOnWriteArrayList<Any?>).add(systemIcons)
    }

    /**
     * Cancels the animators first so no update writes into views that are being removed. It then
     * detaches the bar from the overlay and unregisters from SystemUiController, NotchManager, the
     * notification service and all trackers, mirroring show. Setting statusBar to null makes the
     * next show(true) rebuild the bar.
     */
    override fun onDestroy() {
        alphaAnimator?.cancel()
        accentAnimator?.cancel()
        backgroundAnimator?.cancel()
        statusBar?.let {
            iconHost?.let { host ->
                (host.manager as OverlayManager).removeView(it, OverlayType.STATUS_BAR)
            }
        }
        configListener?.listeners?.remove(rotationCallback)
        notificationHub?.let {
            it.listeners.remove(this)
        }
        notificationIcons?.let {
            MyNotificationService.instance?.let { serviceInstance ->
                serviceInstance.notificationIcons.remove(it)
            }
        }
        systemIcons?.let {
            (iconCache.second as CopyOnWriteArrayList<Any?>).remove(it)
            (batteryCache.listeners as CopyOnWriteArrayList<Any?>).remove(it)
            wifiTracker.listeners.remove(it)
            (bluetoothTracker.listeners as CopyOnWriteArrayList<Any?>).remove(it)
            (alarmTracker.second as CopyOnWriteArrayList<Any?>).remove(it)
            (networkTracker.listeners as CopyOnWriteArrayList<Any?>).remove(it)
            iconTheme.listeners.remove(it)
            (hotspotCache.listeners as CopyOnWriteArrayList<Any?>).remove(it)
            (syncTracker.listeners as CopyOnWriteArrayList<Any?>).remove(it)
            (vpnCache.listeners as CopyOnWriteArrayList<Any?>).remove(it)
            (headphonesTracker.callbacks as CopyOnWriteArrayList<Any?>).remove(it)
            (dndCache.listeners as CopyOnWriteArrayList<Any?>).remove(it)
            (locationCache.first as CopyOnWriteArrayList<Any?>).remove(it)
            (rotationCache.first as CopyOnWriteArrayList<Any?>).remove(it)
            (nfcTracker.tertiary as CopyOnWriteArrayList<Any?>).remove(it)
        }
        notificationHub?.let {
            it.listeners.remove(this)
        }
        statusBar = null
    }

    /**
     * Animates each color only when the provider's value differs from the stored one, canceling a
     * running animator for that color first. Example: a stored background of 0xFF000000 and a
     * provider value of 0xFFFFFFFF start a 200 ms ARGB fade between them; equal values start
     * nothing.
     */
    fun updateColor() {
        colors.getBackgroundColor().let {
            if (backgroundColor != it) {
                backgroundAnimator?.cancel()
                backgroundAnimator = ValueAnimator.ofObject(ArgbEvaluator(), backgroundColor, it).apply {
                    duration = 200
                    addUpdateListener(ControllerAnimatorListener(this@StatusBarController, 0))
                }.also {
                    it.start()
                }
            }
        }
        colors.getAccentColor().let {
            if (accentColor != it) {
                accentAnimator?.cancel()
                accentAnimator = ValueAnimator.ofObject(ArgbEvaluator(), accentColor, it).apply {
                    duration = 200
                    addUpdateListener(ControllerAnimatorListener(this@StatusBarController, 1))
                }.also {
                    it.start()
                }
            }
        }
    }

    /**
     * Stores the color so updateColor and show can compare and reapply it, and paints the bar with
     * it. When the network icon is present, its overlay icons get the same background.
     */
    fun applyBackgroundColor(color: Int) {
        backgroundColor = color
        statusBar?.setBackgroundColor(color)
        systemIcons?.let { icons ->
            icons.iconMap.get(TileType.NETWORK)?.let {
                (it.iconView as StatusBarIconNetwork).setOverlayIconsBackgroundColor(
                    color
                )
            }
        }
    }

    /**
     * Fades the bar fully in or out over 200 ms from its current alpha, and returns early when it
     * is already at the target. With no bar, the null comparison fails and the animation runs from
     * 1f.
     */
    fun setVisible(visible: Boolean) {
        val alpha = if (visible) 1f else 0f
        if (statusBar?.alpha == alpha) {
            return
        }
        alphaAnimator?.cancel()
        alphaAnimator = ValueAnimator.ofFloat(statusBar?.alpha ?: 1f, alpha).apply {
            duration = 200
            addUpdateListener(ControllerAnimatorListener(this@StatusBarController, 2))
        }.also {
            it.start()
        }
    }

    /**
     * Picks a layout model from the section contents and rewires the constraints of the left and
     * right containers. A non-empty center gives N_T_S; otherwise NotificationIcons directly
     * inside the left container give N_S_T; otherwise the result is T_S_N. The check uses exact
     * class equality, so subclasses of NotificationIcons do not count.
     */
    fun updateStatusBarLayout() {
        val statusBar = statusBar ?: return

        val layout = if (statusBar.containerCenter.childCount > 0) StatusBarLayoutModel.N_T_S
        else statusBar.containerLeft.let { container ->
            container.children
                .any { it.javaClass == NotificationIcons::class.java }
        }.let { if (it) StatusBarLayoutModel.N_S_T else StatusBarLayoutModel.T_S_N }

        statusBar.statusBarLayout = layout

        // A width of 0 lets a container stretch between its constraints, -2 is WRAP_CONTENT, and
        // -1 unsets a constraint.
        when (statusBar.statusBarLayout) {
            // The left and right containers stretch to meet the center container from either side.
            StatusBarLayoutModel.N_T_S -> {
                statusBar.containerLeft.let {
                    (it.layoutParams as ConstraintLayout.LayoutParams).let { it1 ->
                        it1.endToStart = statusBar.containerCenter.id
                        it1.width = 0
                        it.layoutParams = it1
                    }
                }
                statusBar.containerRight.let {
                    (it.layoutParams as ConstraintLayout.LayoutParams).let { it1 ->
                        it1.startToEnd = statusBar.containerCenter.id
                        it1.width = 0
                        it.layoutParams = it1
                    }
                }
            }
            // The left container stretches up to the right container, which wraps its content.
            StatusBarLayoutModel.N_S_T -> {
                statusBar.containerLeft.let {
                    (it.layoutParams as ConstraintLayout.LayoutParams).let { it1 ->
                        it1.endToStart = statusBar.containerRight.id
                        it1.width = 0
                        it.layoutParams = it1
                    }
                }
                statusBar.containerRight.let {
                    (it.layoutParams as ConstraintLayout.LayoutParams).let { it1 ->
                        it1.startToEnd = -1
                        it1.width = -2
                        it.layoutParams = it1
                    }
                }
            }
            // The left container wraps its content and the right container stretches from its end.
            StatusBarLayoutModel.T_S_N -> {
                statusBar.containerLeft.let {
                    (it.layoutParams as ConstraintLayout.LayoutParams).let { it1 ->
                        it1.endToStart = -1
                        it1.width = -2
                        it.layoutParams = it1
                    }
                }
                statusBar.containerRight.let {
                    (it.layoutParams as ConstraintLayout.LayoutParams).let { it1 ->
                        it1.startToEnd = statusBar.containerLeft.id
                        it1.width = 0
                        it.layoutParams = it1
                    }
                }
            }
        }

        // The icon lists are given the same model as the bar.
        notificationIcons?.statusBarLayout = statusBar.statusBarLayout
        systemIcons?.statusBarLayout = statusBar.statusBarLayout
    }

    /**
     * Sets the icon style and picks the clock font per RomType. Styles without a case set the
     * typeface to null, which TextView treats as the default. It ends by adjusting the clock's top
     * margin for the style.
     */
    fun applyStyle(style: RomType) {
        systemIcons?.setStyle(style)
        notificationIcons?.setStyle(style)
        clockView?.typeface = when(style) {
            RomType.MIUI -> FontLoader.getFont(
                context,
                R.font.roboto_regular
            )
            RomType.PIXEL -> FontLoader.getFont(
                context,
                R.font.pixel
            )
            RomType.IOS -> FontLoader.getFont(
                context,
                R.font.sf_pro_text_regular
            )
            RomType.ONE_UI -> FontLoader.getFont(
                context,
                R.font.samsung_one_ui_500
            )
            else -> null
        }
        updateClockMargin(style)
    }

    /**
     * Orders the visible icons by the fixed list, not by keysToShow: keys [WIFI, BATTERY] yield
     * [BATTERY, WIFI], and a duplicated key appears once. Does nothing while systemIcons is null.
     */
    fun updateSystemIconItems(keysToShow: LinkedList<TileType>) {
        systemIcons?.let { systemIcons ->
            val icons = listOf(
                TileType.BATTERY_BOLT,
                TileType.BATTERY_TEXT,
                TileType.BATTERY,
                TileType.AIRPLANE_MODE,
                TileType.NETWORK,
                TileType.WIFI,
                TileType.HOTSPOT,
                TileType.BLUETOOTH,
                TileType.NFC,
                TileType.LOCATION,
                TileType.DND,
                TileType.ROTATION,
                TileType.SOUND,
                TileType.SYNC,
                TileType.HEADPHONES,
                TileType.VPN,
                TileType.ALARM
            ).filterTo(LinkedList()) { keysToShow.contains(it) }
            systemIcons.setStatusBarIcons(icons)
            // Every tracker refreshes so the new icon set shows the current state at once.
            iconCache.updateStatusIcons()
            batteryCache.refresh()
            wifiTracker.notifyListeners()
            bluetoothTracker.refresh()
            alarmTracker.updateStatusIcons()
            networkTracker.refresh()
            iconTheme.refresh()
            hotspotCache.refresh()
            syncTracker.notifyListeners()
            vpnCache.refresh()
            headphonesTracker.refresh()
            dndCache.refresh()
            locationCache.updateStatusIcons()
            rotationCache.updateStatusIcons()
            nfcTracker.refreshWifi()
            // The stored colors are reapplied to all item views after the icon set changes.
            accentColor = accentColor
            notificationIcons?.setAccentColor(accentColor)
            clockView?.setTextColor(accentColor)
            this.systemIcons?.setAccentColor(accentColor)
            applyBackgroundColor(backgroundColor)
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun updateTime() {
        // Example at 14:05: the 24-hour setting gives "14:05", AM/PM gives "2:05 PM" in an English
        // locale, and otherwise the result is "2:05". The formatter is kept in timeFormat.
        val timeFormat = if (use24HourClock) "HH:mm" else if(showAmPm) "h:mm a" else "h:mm"
        SimpleDateFormat(
            timeFormat,
            Locale.getDefault()
        ).let {
            this.timeFormat = it
            clockView?.text = it.format(
                Date()
            )
        }
    }

    /**
     * Only MIUI gets a nonzero top margin, taken from f5_2.g; other styles reset it to 0. Does
     * nothing until the clock has layout params, which a view inflated without a parent gets only
     * when it is added to one.
     */
    fun updateClockMargin(style: RomType) {
        clockView?.let {
            val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams?
            if (layoutParams != null) {
                layoutParams.topMargin = when (style) {
                    RomType.MIUI -> context.let { context ->
                        f5_2.g(
                            context,
                            2
                        )
                    }
                    else -> 0
                }
            }
        }
    }

    companion object {

        /**
         * Only the two icon lists take their gravity from the section; the clock keeps its own. It
         * is static so callers need no controller.
         */
        @JvmStatic
        fun updateStatusBarItemGravity(item: View, section: StatusBarSection) {
            if (item is SystemIcons || item is NotificationIcons) {
                (item as IconListLayout).gravity =
                    CompatHelper.toLayoutCode(section)
            }
        }
    }
}
