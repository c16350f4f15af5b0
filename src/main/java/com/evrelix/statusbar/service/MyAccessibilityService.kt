/*
 * Accessibility service that runs the app's status bar overlay and tells registered listeners
 * which app is in front and when the system notification shade opens or closes. Binding, start
 * commands and rebinding all go through startIfEnabled, which calls enableService only when the
 * start_on_boot flag is stored. enableService attaches the overlay, registers screen and time
 * broadcasts and announces the change; disableService, called from the unbind and destroy
 * callbacks, undoes it. serviceRunning gates event and configuration handling, so nothing is
 * dispatched before enableService or after disableService. Window events update currentPackageName
 * and feed stateListeners, and configuration changes are compared with configSnapshot and feed
 * configListeners.
 */
package com.evrelix.statusbar.service

import app.analytics.internal.AppBroadcastReceiver

import app.statusbar.sheet.StatusBarOverlay

import android.accessibilityservice.AccessibilityService
import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Switch

import app.gesture.GestureController

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evrelix.statusbar.R
import com.evrelix.statusbar.service.ui.statusbar.StatusBarContainer

import app.audio2.RotationMonitor
import app.audio2.SystemUiController

import java.util.concurrent.CopyOnWriteArrayList

import app.slider.NumberFormatUtils
import app.slider.SliderUtils
import app.text.TextBuilder

import holders.ReceiverHolder

import t1.w_2

import shade.AppStateListener
import shade.ConfigListener
import shade.DelayedPanelAction
import app.statusbar2.DeviceConfig
import shade.ShadeState

import appearance.ActiveSession

import compat.ReceiverCompat

import container.ContainerHolder
import display.DisplayCutoutHelper
import teardown.Teardown
import ui.animation.BatteryBarController

class MyAccessibilityService : AccessibilityService() {

    /**
     * instance is set as soon as startIfEnabled runs, even when the service then stays disabled,
     * and is cleared on unbind or destroy.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance: MyAccessibilityService? = null
        /**
         * Process-wide flag: enableService returns early when it is already true, so a second call
         * does not build a second overlay.
         */
        var serviceRunning = false
    }

    private var statusBarController: StatusBarOverlay? = null
    private var overlayController: GestureController? = null
    private var eventReceiverHolder: ReceiverHolder? = null
    var keyguardManager: KeyguardManager? = null
    /**
     * Guards the one-time setup in enableService; disableService does not reset it, so the
     * snapshot, shade description and keyguard manager are set up once per service object.
     */
    private var configInitialized = false
    /**
     * Copy-on-write lists iterate over a snapshot, so a listener can be added or the list cleared
     * while an event loop is walking it.
     */
    val stateListeners = CopyOnWriteArrayList<AppStateListener>()
    @JvmField
    val configListeners = CopyOnWriteArrayList<ConfigListener>()

    /**
     * Compared with the first text of a SystemUI window event to recognise the shade;
     * enableService replaces it with SystemUI's own string when that can be read.
     */
    private var notificationShadeDesc: String = "Notification shade."

    /**
     * Last seen configuration values; onConfigurationChanged compares the new configuration
     * against them before overwriting them.
     */
    val configSnapshot = DeviceConfig(0, 0, 0, 0, 0, 1f, null)

    /** The display size in pixels, in the current orientation. */
    val displaySize: android.util.Size
        get() = resources.displayMetrics.let { android.util.Size(it.widthPixels, it.heightPixels) }

    /**
     * Holds the SystemUI package while the shade is open and is restored from lastPackageName when
     * the shade closes.
     */
    var currentPackageName = ""
    /** The package of the app in front, as last seen from window events. */
    val currentPackage: String? get() = currentPackageName
    /**
     * Last app taken from an accepted activity window; this is the value a shade close restores.
     */
    private var lastPackageName = ""
    /**
     * Time of the last orientation change, used to drop SystemUI window events for one second
     * afterwards.
     */
    private var lastOrientationChangeTime: Long = 0
    /**
     * Set from preferences in enableService and read on every click event.
     */
    var hapticOnSwitchClick = false

    /**
     * Calls a no-argument StatusBarManager method by reflection on the statusbar system service. A
     * SecurityException is dropped silently; any other failure is logged and reported to
     * Crashlytics, and nothing is thrown to the caller.
     */
    private fun invokeStatusBarMethod(method: String) {
        val statusBarService = getSystemService("statusbar")
        try {
            val statusBarManager = Class.forName("android.app.StatusBarManager")
            statusBarManager.getMethod(method)
                .invoke(statusBarService)
        } catch (e: SecurityException) {
            // Ignored when the call is not permitted
        } catch (e: Exception) {
            Log.e("SuperStatusBar", "", e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }

    /**
     * instance is published before the preference check, so it is non-null even when the service
     * stays disabled.
     */
    fun startIfEnabled() {
        instance = this

        // check shared pref is set to true on boot
        if (!getSharedPreferences("com.example.statusbar.private_prefs", 0).getBoolean("start_on_boot", false)) return

        // Reached only when start_on_boot is true; it defaults to false, so without that flag the
        // service stays idle until enableService is called directly.
        enableService()
    }

    /**
     * On API 24 and up both the reflection call and the global action are used; below that the
     * reflection call is followed 100 ms later by DelayedPanelAction with index 0.
     */
    fun expandNotificationsPanel() {
        if (Build.VERSION.SDK_INT >= 24) {
            invokeStatusBarMethod("expandNotificationsPanel")
            performGlobalAction(GLOBAL_ACTION_NOTIFICATIONS)
            return
        }

        invokeStatusBarMethod("expandNotificationsPanel")
        Handler().postDelayed(DelayedPanelAction(this, 0), 100)
    }

    /**
     * From API 24 the global quick settings action is used; older versions fall back to reflection
     * plus DelayedPanelAction with index 1 after 100 ms.
     */
    fun expandSettingsPanel() {
        when {
            Build.VERSION.SDK_INT >= 26 -> performGlobalAction(GLOBAL_ACTION_QUICK_SETTINGS)

            Build.VERSION.SDK_INT >= 24 -> performGlobalAction(GLOBAL_ACTION_QUICK_SETTINGS)

            else -> {
                invokeStatusBarMethod("expandSettingsPanel")
                Handler().postDelayed(DelayedPanelAction(this, 1), 100)
            }

        }
    }

    /**
     * The should_service_be_running_accessibility flag is written before the running check, so it
     * is set even when the service is already running.
     */
    fun enableService() {
        getSharedPreferences("com.example.statusbar.private_prefs", 0)
            .edit().putBoolean("should_service_be_running_accessibility", true).apply()

        if (serviceRunning) return

        // The snapshot step and the SystemUI string lookup each catch their own errors, so a
        // failed snapshot does not stop the lookup.
        if (!configInitialized) {
            configInitialized = true

            try {
                val config = applicationContext.resources.configuration
                updateConfigSnapshot(config)
            } catch (e: Exception) {
                Log.e("SuperStatusBar", "", e)
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            try {
                val pm = packageManager
                // Reads the shade description from SystemUI's own resources; if the package or
                // string is missing, getString throws, the exception is caught and the default
                // text stays.
                val resources = pm.getResourcesForApplication("com.android.systemui")
                val resourceId = resources.getIdentifier("accessibility_desc_notification_shade",
                    "string", "com.android.systemui")
                notificationShadeDesc = resources.getString(resourceId)
            } catch (e: Resources.NotFoundException) {
                Log.e("SuperStatusBar", "", e)
                FirebaseCrashlytics.getInstance().recordException(e)
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e("SuperStatusBar", "", e)
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            if (notificationShadeDesc.isEmpty()) notificationShadeDesc = "Notification shade."

            keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        }

        serviceRunning = true
        // Reads the tap-vibrate preference, with R.bool.default_qs_tap_vibrate as its default,
        // into the flag checked on each click event.
        hapticOnSwitchClick = NumberFormatUtils.getBooleanPref(this, R.bool.default_qs_tap_vibrate,
            TextBuilder.getPrefs(this, 0), getString(R.string.key_qs_tap_vibrate))

        val sharedPrefs = getSharedPreferences(w_2.a(this), 0)
        // With the ticker enabled, heads-up notifications are switched off globally by writing 0,
        // and disableService writes 1 back. Writing a global setting needs WRITE_SECURE_SETTINGS,
        // so a failure here is only printed and setup goes on.
        if (sharedPrefs.getBoolean(getString(R.string.key_ticker_enabled),
                resources.getBoolean(R.bool.default_ticker_enabled))) {
            try { Settings.Global.putString(contentResolver, "heads_up_notifications_enabled", 0.toString()) }
            catch (ex: Exception) { ex.printStackTrace() }
        }

        // Register a receiver to receive broadcasts on unlocking device and other events.
        run {
            // The holder keeps the receiver so disableService can unregister the same object.
            val eventReceiver = ReceiverHolder(11)
            val eventHandler = AppBroadcastReceiver(5, this)
            eventReceiver.receiver = eventHandler
            val intentFilter = IntentFilter().apply {
                addAction(Intent.ACTION_TIME_TICK)
                addAction(Intent.ACTION_SCREEN_ON)
                addAction(Intent.ACTION_SCREEN_OFF)
                addAction(Intent.ACTION_USER_PRESENT)
            }

            // On API 33 and up registration goes through ReceiverCompat; older versions use the
            // plain registerReceiver.
            if (Build.VERSION.SDK_INT >= 33) {
                ReceiverCompat.register(this, eventHandler, intentFilter)
            } else registerReceiver(eventHandler, intentFilter)

            eventReceiverHolder = eventReceiver
        }

        // A new overlay object is made on each enable, while the gesture controller reuses the
        // shared instance when one exists.
        statusBarController = StatusBarOverlay(this)
        overlayController = GestureController.instance ?: GestureController()

        // Attach the status bar overlay unless it is already attached.
        val controller = statusBarController!!
        val eventSource = controller.service
        val service = controller.service
        val attachedView = controller.statusBarContainer
        // The container is built and attached only when there is none or it has left its window.
        if (attachedView == null || !attachedView.isAttachedToWindow) {
            val container = LayoutInflater.from(service)
                .inflate(R.layout.status_bar_master_container, null) as StatusBarContainer
            controller.statusBarContainer = container
            // The first container created becomes the shared holder; later containers do not
            // replace it.
            if (ContainerHolder.instance == null) {
                ContainerHolder.instance = ContainerHolder(container)
            }
            controller.displayCutoutHelper = DisplayCutoutHelper(container)
            try {
                val containerView = controller.statusBarContainer!!
                val params = controller.createLayoutParams()
                val windowManager = controller.windowManager!!
                // addView is skipped for a view that already has a parent, and a BadTokenException
                // is logged instead of thrown, which leaves the overlay unattached.
                if (containerView.parent == null) {
                    windowManager.addView(containerView, params)
                }
            } catch (e: WindowManager.BadTokenException) {
                Log.e("SuperStatusBar", "", e)
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            // The SystemUI controller is process-wide and its probe view is set up once; later
            // enables only add this overlay's listener to it.
            if (SystemUiController.instance == null) {
                SystemUiController.instance = SystemUiController()
            }
            val systemUi = SystemUiController.instance!!
            if (!systemUi.initialized) {
                systemUi.initialized = true
                // 1x1 overlay view that reports layout, system UI visibility and inset changes
                systemUi.overlayView = View(service)
                val probeParams = WindowManager.LayoutParams(1, 1, 2032, 24, -3)
                probeParams.gravity = 48
                systemUi.overlayView!!.addOnLayoutChangeListener(systemUi)
                systemUi.overlayView!!.setOnSystemUiVisibilityChangeListener(systemUi)
                if (Build.VERSION.SDK_INT >= 31) {
                    systemUi.overlayView!!.setOnApplyWindowInsetsListener(systemUi)
                }
                try {
                    val probeView = systemUi.overlayView
                    val windowManager = service.getSystemService("window") as WindowManager
                    if (probeView != null && probeView.parent == null) {
                        windowManager.addView(probeView, probeParams)
                    }
                } catch (e: WindowManager.BadTokenException) {
                }
                // The probe's current visibility flags are applied at once instead of waiting for
                // the first change callback.
                systemUi.overlayView?.let { systemUi.applyVisibility(it.systemUiVisibility) }
            }
            systemUi.listeners.add(controller.sysUiListener)
            controller.sysUiController = systemUi
            controller.statusBarController = ActiveSession(service)
            controller.notificationController = BatteryBarController(service)

            val overlayPrefs = service.getSharedPreferences(w_2.a(service), 0)
            // The status bar enabled preference sets the gesture mode, with its default taken from
            // resources.
            controller.setGestureMode(overlayPrefs.getBoolean(service.getString(R.string.key_status_bar_enabled),
                service.resources.getBoolean(R.bool.default_status_bar_enabled)))

            val appChangeCallback = controller.callbackAdapter
            eventSource.stateListeners.add(appChangeCallback)
            // The current package is pushed at once, so the overlay starts with the app already in
            // front instead of waiting for the next window event.
            appChangeCallback.onAppChanged(eventSource.currentPackageName)
            eventSource.configListeners.add(controller.visibilityListener)
        }

        // Sends ssb_service_changed with true; disableService sends the same action with false.
        sendBroadcast(Intent("ssb_service_changed").putExtra("extra_boolean", true))
    }

    fun disableService() {
        // The previous running state decides whether heads-up notifications are restored, so
        // calling disableService twice writes the setting only once.
        val wasRunning = serviceRunning
        serviceRunning = false

        val sharedPrefs = getSharedPreferences(w_2.a(this), 0)
        if (wasRunning && sharedPrefs.getBoolean(getString(R.string.key_ticker_enabled),
                resources.getBoolean(R.bool.default_ticker_enabled))) {
            try { Settings.Global.putString(contentResolver, "heads_up_notifications_enabled", 1.toString()) }
            catch (ex: Exception) { ex.printStackTrace() }
        }


        // Clearing both lists drops every listener, the overlay's included; enableService
        // registers them again when it builds the overlay.
        stateListeners.clear()
        configListeners.clear()

        // The holder is not cleared, so a second disableService tries the unregister again; the
        // resulting IllegalArgumentException for a receiver that is no longer registered is caught
        // and printed.
        eventReceiverHolder?.also {
            try {
                unregisterReceiver(it.receiver as AppBroadcastReceiver)
            } catch (ex: IllegalArgumentException) {
                ex.printStackTrace()
            }
        }

        // Tears down this service's overlay and gesture controller first, then the shared
        // singletons, then releases what remains through Teardown.
        statusBarController?.onDestroy()
        overlayController?.onDestroy()

        ActiveSession.instance?.onDestroy()
        ContainerHolder.instance?.onDestroy()

        Teardown.release(applicationContext)

        sendBroadcast(Intent("ssb_service_changed").putExtra("extra_boolean", false))
    }

    /**
     * Copies the fields that onConfigurationChanged compares; the pixel width comes from the
     * current display metrics, not from the configuration.
     */
    private fun updateConfigSnapshot(config: Configuration) {
        val width = resources.displayMetrics.widthPixels
        configSnapshot.screenWidthPx = width

        configSnapshot.screenWidthDp = config.screenWidthDp
        configSnapshot.screenHeightDp = config.screenHeightDp
        configSnapshot.orientation = config.orientation
        configSnapshot.densityDpi = config.densityDpi
        configSnapshot.fontScale = config.fontScale
        configSnapshot.locale = config.locale
    }

    override fun onRebind(intent: Intent?) {
        startIfEnabled()
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed, and each start runs
     * the enable check again.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startIfEnabled()
        return START_STICKY
    }

    /**
     * Window state events decide the shade state and the foreground app; view click events add
     * haptic feedback to SystemUI quick settings switches.
     */
    override fun onAccessibilityEvent(event: AccessibilityEvent) {
        if (!serviceRunning) return

        when (event.eventType) {

            AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED -> {
                event.apply {
                    // Events without a package are dropped.
                    val newPackageName = packageName?.toString() ?: return
                    val fromSystemUI = packageName == "com.android.systemui"

                    // Example: a SystemUI event whose change types include PANE_APPEARED gives
                    // OPEN, even if PANE_DISAPPEARED is also set; one with only PANE_DISAPPEARED
                    // gives CLOSED; one with neither gives UNKNOWN, which becomes OPEN; any other
                    // package gives NONE.
                    var newState = if (fromSystemUI) {
                        if (contentChangeTypes.and(AccessibilityEvent.CONTENT_CHANGE_TYPE_PANE_APPEARED) == AccessibilityEvent.CONTENT_CHANGE_TYPE_PANE_APPEARED) ShadeState.OPEN
                        else if (contentChangeTypes.and(AccessibilityEvent.CONTENT_CHANGE_TYPE_PANE_DISAPPEARED) == AccessibilityEvent.CONTENT_CHANGE_TYPE_PANE_DISAPPEARED) ShadeState.CLOSED
                        else ShadeState.UNKNOWN
                    } else ShadeState.NONE

                    if (newState == ShadeState.UNKNOWN) {
                        // A SystemUI event without a pane change type is assumed to mean the shade opened.
                        newState = ShadeState.OPEN
                    }

                    // A SystemUI event counts as the shade only if its first text equals
                    // notificationShadeDesc or its source view id is the notification panel;
                    // otherwise it becomes NONE and takes the app-change path.
                    if (fromSystemUI) {
                        val contentDescription = if (text.isNotEmpty()) text[0]?.toString() else null
                        var viewId: String? = null
                        try {
                            // Reading the source node can throw: a NullPointerException leaves
                            // viewId null, and a SecurityException also leaves it null after being
                            // reported.
                            viewId = source?.viewIdResourceName
                        } catch (ignored: NullPointerException) {
                            // The source node is not available
                        } catch (e: SecurityException) {
                            Log.e("SuperStatusBar", "", e)
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }

                        val fromNotificationShade = (contentDescription == notificationShadeDesc
                                || viewId == "com.android.systemui:id/notification_panel")
                        if (!fromNotificationShade) newState = ShadeState.NONE
                    }

                    // In the NONE branch a SystemUI event less than 1000 ms after an orientation
                    // change is dropped: with a change at time t, an event at t+400 ms is ignored
                    // and one at t+1200 ms is checked.
                    when (newState) {
                        ShadeState.OPEN -> {
                            // While the shade is open the current package becomes SystemUI, and
                            // lastPackageName is kept for the close.
                            currentPackageName = newPackageName
                            for (listener in stateListeners) {
                                listener.onShadeOpened()
                            }
                        }
                        ShadeState.CLOSED -> {
                            // Example: app A is in front, the shade opens and the current package
                            // becomes SystemUI, then the shade closes and the current package
                            // returns to A, which listeners receive.
                            currentPackageName = lastPackageName
                            for (listener in stateListeners) listener.onShadeClosed(currentPackageName)
                        }
                        else -> {
                            // Ignore window changes from SystemUI for one second after an orientation change.
                            if (System.currentTimeMillis() - lastOrientationChangeTime < 1000
                                    && newPackageName.startsWith("com.android.systemui")) return

                            // Verify the source window is a valid activity.
                            try {
                                // Only windows that resolve to a declared activity of their
                                // package count as an app change; any other class name throws
                                // NameNotFoundException and ends the handling here.
                                if (className == null) return
                                val componentName = ComponentName(newPackageName, className.toString())
                                packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
                            } catch (ignored: PackageManager.NameNotFoundException) {
                                return
                            }

                            // Only accepted activity windows update lastPackageName, which is the
                            // value a later shade close restores.
                            currentPackageName = newPackageName
                            lastPackageName = newPackageName
                            for (listener in stateListeners) {
                                listener.onAppChanged(newPackageName)
                            }
                        }
                    }
                }
            }

            AccessibilityEvent.TYPE_VIEW_CLICKED -> {
                // Returns before touching the source node when tap vibration is off.
                if (!hapticOnSwitchClick) return

                val node: AccessibilityNodeInfo
                try {
                    node = event.source ?: return
                } catch (ignored: NullPointerException) {
                    return
                }

                if (event.packageName == "com.android.systemui") {
                    // Matches Switch nodes whose parent is a quick settings tile_page or whose
                    // grandparent is the quick_qs_panel.
                    if (node.className == Switch::class.java.name) {
                        if (node.parent?.viewIdResourceName == "com.android.systemui:id/tile_page"
                            || node.parent.parent?.viewIdResourceName == "com.android.systemui:id/quick_qs_panel"
                        ) {
                            // The tapped node belongs to SystemUI's process, so the feedback is
                            // played through this service's own overlay container instead.
                            val sb = statusBarController
                            if (sb != null)
                                sb.statusBarContainer!!.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                        }
                    }
                }
            }

        }
    }

    /**
     * configSnapshot must still hold the previous values during the comparisons, which is why
     * updateConfigSnapshot runs last.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (!serviceRunning) return

        val oldOrientation = configSnapshot.orientation
        val newOrientation = newConfig.orientation

        if (oldOrientation != newOrientation) {
            lastOrientationChangeTime = System.currentTimeMillis()

            // An orientation change notifies RotationMonitor and every onOrientationChanged
            // listener, and stamps the time used to drop SystemUI window events.
            RotationMonitor.instance?.notifyListeners()

            for (listener in configListeners) listener.onOrientationChanged()
        }

        // Has screen density changed?
        // Has the text scale changed?
        // Has the locale changed?
        // Has the screen size changed?
        if (configSnapshot.densityDpi != newConfig.densityDpi
                || configSnapshot.fontScale != newConfig.fontScale
                || configSnapshot.locale != newConfig.locale
                || configSnapshot.screenWidthDp != newConfig.screenWidthDp
                || configSnapshot.screenHeightDp != newConfig.screenHeightDp)
            // A rotation normally swaps screenWidthDp and screenHeightDp as well, so listeners can
            // receive both calls for one change.
            for (listener in configListeners) listener.onScreenConfigChanged()

        updateConfigSnapshot(newConfig)
    }

    /**
     * Destroy and unbind both run disableService and clear the static instance, and disableService
     * copes with a repeat through its wasRunning check and the caught unregister.
     */
    override fun onDestroy() {
        disableService()
        instance = null
    }

    override fun onInterrupt() {
    }

    /**
     * Besides starting, this replays the intents saved in SliderUtils.defaultState when
     * shouldLaunch is set and the request is less than 20000 ms old.
     */
    override fun onServiceConnected() {
        startIfEnabled()

        val si = SliderUtils.defaultState
        val shouldLaunchPasscode = si.shouldLaunch
        val newTaskIntents = si.intents
        if (shouldLaunchPasscode) {
            val requestedWhenLocked = si.requestedAt
            if (System.currentTimeMillis() - requestedWhenLocked < 20000) {
                // Example: with three intents, the first gets CLEAR_TASK and NEW_TASK and the
                // other two get NEW_TASK alone, so the first starts in a cleared task.
                var didFirst = false
                for (i in newTaskIntents) {
                    if (!didFirst) {
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        didFirst = true
                    }
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivities(newTaskIntents)
            }
        }
    }

    override fun onUnbind(i: Intent?): Boolean {
        disableService()
        instance = null
        return super.onUnbind(i)
    }

}
