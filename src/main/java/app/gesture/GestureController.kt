/*
 * Turns touches on the status-bar overlay into configured actions and slider changes, running
 * inside the accessibility service. Construction reads the saved gesture settings, creates or
 * reuses shared brightness and volume objects, registers audio and package-state listeners, and
 * publishes itself as the companion instance. A gesture goes through dispatchGesture, which picks
 * the action for that gesture and passes it to performAction; slider actions reach sliderAdjust,
 * which maps a raw x coordinate onto a range with scaleToSlider. updateControllers creates the
 * torch, rotation and DND helpers that performAction dereferences with !!, and updateSwipeState
 * decides whether the overlay takes full-screen touches; onDestroy undoes the registrations and
 * clears the shared singletons.
 */
package app.gesture

import app.analytics.internal.AppLogger
import app.audio2.AudioVolumeEncoder
import app.audio2.OrientationMode
import app.coroutine.SuspendBlock
import shortcuts.ShortcutLauncher
import shortcuts.ShortcutRequest
import app.audio2.RotationMonitor
import app.billing.MultiPurposeHolder
import app.billing.override.GestureContext
import app.billing.override.UiUtils
import app.lifecycle.Destroyable
import app.overlay.MainIndicator
import app.overlay.SliderIndicator
import app.overlay.WindowState
import app.repo.StatusBarUtils
import app.settings.AppHelpers
import app.slider.SliderType
import app.slider.SliderUtils
import app.statusbar.sheet.CallbackAdapter
import app.statusbar.sheet.StatusBarOverlay
import android.accessibilityservice.AccessibilityService
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.database.ContentObserver
import android.hardware.camera2.CameraManager
import android.media.AudioManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evrelix.statusbar.R
import com.evrelix.statusbar.app.ui.common.TransparentActivity
import com.evrelix.statusbar.service.MyAccessibilityService
import core.ContextRegistry
import java.util.LinkedList
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import t1.w_2

/**
 * Construction needs MyAccessibilityService.instance and StatusBarOverlay.instance to be set
 * already, because the init block dereferences both with !! and throws a NullPointerException
 * otherwise.
 */
class GestureController : Destroyable {
    val accessibilityService: MyAccessibilityService
    /**
     * The same object as accessibilityService, kept under a second name for plain Context calls
     * such as getString and startActivity.
     */
    val context: MyAccessibilityService
    val touchState: StatusBarOverlay
    val indicatorOverlay: MainIndicator
    val feedback: SliderIndicator
    /**
     * Holds the shared AppLogger.instance; this class uses its maxBrightness and setBrightness,
     * and copies two preference flags into it during init.
     */
    val brightnessController: AppLogger
    val volumeController: AudioVolumeEncoder
    var hapticEnabled: Boolean
    var autoBrightnessEnabled: Boolean
    var swipeEnabled: Boolean
    /**
     * One action per GestureType, read by dispatchGesture and isBoundAction; after any of them
     * changes, updateControllers and updateSwipeState have to run again for the helpers and the
     * touch mode to match.
     */
    var singleTapAction: ActionType
    var doubleTapAction: ActionType
    var longPressAction: ActionType
    var swipeLeftAction: ActionType
    var swipeRightAction: ActionType
    /**
     * Only read in updateSwipeState, where any nonzero value counts as a configured gesture.
     */
    var sliderSteps: Int
    @JvmField
    var enabledSliders: LinkedList<SliderType>
    @JvmField
    var autoChangeMainSlider: Boolean
    /**
     * Compared against the foreground package name in updateSwipeState, where a match turns
     * full-screen touch handling off.
     */
    var excludedApps: Array<String>
    /**
     * These three helpers stay null until updateControllers finds an action bound that needs them;
     * the torch helper is a private RotationMonitor, while rotation and DND reuse the shared
     * companion singletons.
     */
    var rotationMonitor: RotationMonitor? = null
    var torchMonitor: RotationMonitor? = null
    var dndController: MultiPurposeHolder? = null

    // Current state
    @JvmField
    var activeSlider: SliderType?

    // Touch state
    val cancelRatio: Float
    /**
     * Set to 4 when a brightness or volume write throws SecurityException; nothing in this class
     * resets it.
     */
    var permissionFallback: Int = 0

    // Listeners
    val gestureDetector: GestureContext
    /**
     * Added to volumeController.onChangeListeners only on API 26 and above, and removed again in
     * onDestroy.
     */
    val audioCallback: AudioChangeListener
    /**
     * Added to the service's stateListeners at the end of init and fed the current package at
     * once.
     */
    val statusBarCallback: CallbackAdapter

    init {
        accessibilityService = MyAccessibilityService.instance!!
        context = accessibilityService
        touchState = StatusBarOverlay.instance!!
        indicatorOverlay = MainIndicator(context)
        feedback = SliderIndicator(context)
        // The brightness object is created once and shared, so a later controller reuses it, and
        // the preference values below overwrite those already on the shared instance.
        if (AppLogger.instance == null) {
            AppLogger.instance = AppLogger(context.applicationContext!!)
        }
        val brightness = AppLogger.instance!!
        // Both flags are read from the same preferences file, falling back to boolean resources
        // when the key is absent.
        brightness.gammaCorrected = context.getSharedPreferences(
                w_2.a(context),
                0).getBoolean(
                context.getString(R.string.key_smooth_brightness),
                context.resources.getBoolean(R.bool.default_smooth_brightness))
        brightness.automatic = context.getSharedPreferences(
                w_2.a(context),
                0).getBoolean(
                context.getString(R.string.key_allow_changing_auto_brightness),
                context.resources.getBoolean(R.bool.default_allow_changing_auto_brightness))
        brightnessController = brightness
        // The volume object follows the same create-once rule as the brightness object above.
        if (AudioVolumeEncoder.instance == null) {
            AudioVolumeEncoder.instance = AudioVolumeEncoder(context.applicationContext!!)
        }
        volumeController = AudioVolumeEncoder.instance!!
        hapticEnabled = AppHelpers.isVibrateOnGesture(context)
        autoBrightnessEnabled = AppHelpers.isDragActionEnabled(context)
        swipeEnabled = AppHelpers.isGesturesEnabled(context)
        singleTapAction = AppHelpers.getSingleTapAction(context)
        doubleTapAction = AppHelpers.getDoubleTapAction(context)
        longPressAction = AppHelpers.getLongPressAction(context)
        swipeLeftAction = AppHelpers.getSwipeLeftAction(context)
        swipeRightAction = AppHelpers.getSwipeRightAction(context)
        sliderSteps = AppHelpers.getQuickExpandPosition(context)
        enabledSliders = SliderUtils.loadEnabledSliders(context)
        autoChangeMainSlider = context.getSharedPreferences(
                w_2.a(context),
                0).getBoolean(
                context.getString(R.string.key_auto_change_main_slider),
                context.resources.getBoolean(R.bool.default_auto_change_main_slider))
        excludedApps = AppHelpers.getGestureAppBlacklist(context)
        // Listeners
        gestureDetector = GestureContext(this)
        audioCallback = AudioChangeListener(this)
        statusBarCallback = CallbackAdapter(this, 1)
        instance = this
        // Both calls read the action fields and flags loaded above, so they have to come after
        // them; updateSwipeState also pushes the resulting touch mode to the overlay.
        updateControllers()
        updateSwipeState()

        // Touch state
        val res = context.resources
        res.getDimension(R.dimen.gesture_slop)
        // Resources.getFloat exists only from API 29, so older versions read the dimen through a
        // TypedValue instead.
        cancelRatio =
                if (Build.VERSION.SDK_INT >= 29) {
                    res.getFloat(R.dimen.gesture_perform_to_cancel_ratio)
                } else {
                    val value = TypedValue()
                    res.getValue(R.dimen.gesture_perform_to_cancel_ratio, value, true)
                    // A value that isn't stored as a float is rejected with a NotFoundException
                    // naming the resource id and type in hex, so construction fails instead of
                    // reading a wrong number.
                    if (value.type != TypedValue.TYPE_FLOAT) {
                        throw Resources.NotFoundException("Resource ID #0x"
                                + Integer.toHexString(R.dimen.gesture_perform_to_cancel_ratio)
                                + " type #0x" + Integer.toHexString(value.type) + " is not valid")
                    }
                    value.float
                }
        activeSlider = if (!enabledSliders.isEmpty()) enabledSliders[0] else null

        // Listeners
        if (Build.VERSION.SDK_INT >= 26) {
            // inList marks that the playback callback is already registered on the shared
            // AudioManager, so a second controller doesn't register it twice.
            if (!volumeController.inList) {
                volumeController.inList = true
                (volumeController.audioManager as AudioManager).registerAudioPlaybackCallback(
                        volumeController.playbackCallback,
                        null)
            }
            volumeController.onChangeListeners.add(audioCallback)
        }
        accessibilityService.stateListeners.add(statusBarCallback)
        // Feeding the current package right away lets the package-dependent state match the
        // foreground app without waiting for the next change.
        statusBarCallback.onPackageChanged(accessibilityService.currentPackageName)
    }

    /**
     * Leaves a 12% margin on each side of the status bar and maps the middle span onto 0..max. For
     * example, with width 1000 the span is 120..880 (760 px); with max 15, rawX 500 gives
     * 380/760*15 = 7.5, which rounds to 8, rawX 50 clamps to 0 and rawX 950 (16.4) clamps to 15.
     * With width 0 and rawX 0 the quotient is NaN and roundToInt throws IllegalArgumentException.
     */
    fun scaleToSlider(max: Int, rawX: Float): Int {
        val availableWidth = touchState.getStatusBarWidth().toDouble()
        val paddedWidth = availableWidth - 2 * (0.12 * availableWidth)
        return ((rawX - 0.12 * availableWidth) / paddedWidth * max).roundToInt().coerceIn(0, max)
    }

    /**
     * True when any of the five gestures is mapped to the action; since the fields are non-null, a
     * null argument gives false.
     */
    fun isBoundAction(action: ActionType?) = singleTapAction == action
            || doubleTapAction == action
            || longPressAction == action
            || swipeLeftAction == action
            || swipeRightAction == action

    /** The preference key of a gesture's action, under which its picked app or shortcut is kept. */
    private fun gestureKey(gestureType: GestureType): String = when (gestureType) {
        GestureType.SINGLE_TAP -> context.getString(R.string.key_single_tap_action)
        GestureType.DOUBLE_TAP -> context.getString(R.string.key_double_tap_action)
        GestureType.LONG_PRESS -> context.getString(R.string.key_long_press_action)
        GestureType.SWIPE_LEFT -> context.getString(R.string.key_swipe_left_action)
        GestureType.SWIPE_RIGHT -> context.getString(R.string.key_swipe_right_action)
    }

    /**
     * Any action other than NONE first gives a haptic click on the status-bar container if one
     * exists. Version-gated branches do nothing beyond that on older APIs, and actions that aren't
     * listed fall through to the empty else.
     */
    fun performAction(gestureType: GestureType, action: ActionType, event: MotionEvent) {
        if (action !== ActionType.NONE && hapticEnabled) {
            touchState.statusBarContainer?.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
        }
        // The touch x is taken once and used to place the feedback icon for every branch.
        val x = event.rawX
        when (action) {
            // The lock-screen global action exists only from API 28; on older versions this action
            // does nothing after the haptic click.
            ActionType.TURN_OFF_SCREEN -> if (Build.VERSION.SDK_INT >= 28) {
                accessibilityService.performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN)
            }
            ActionType.EXPAND_NOTIFICATIONS ->
                accessibilityService.performGlobalAction(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS)
            ActionType.SPLIT_SCREEN -> if (Build.VERSION.SDK_INT >= 24) {
                accessibilityService.performGlobalAction(AccessibilityService.GLOBAL_ACTION_TOGGLE_SPLIT_SCREEN)
                feedback.show(R.drawable.ic_split_screen, x, touchState.getStatusBarWidth())
            }
            ActionType.SCREENSHOT -> if (Build.VERSION.SDK_INT >= 28) {
                accessibilityService.performGlobalAction(AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT)
            }
            ActionType.POWER_OFF_DIALOG -> accessibilityService.performGlobalAction(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG)
            ActionType.EXPAND_QUICK_SETTINGS -> accessibilityService.performGlobalAction(AccessibilityService.GLOBAL_ACTION_QUICK_SETTINGS)
            // The app chosen for this gesture is looked up under the gesture's own preference key.
            // Missing app data or a missing launch intent is logged and reported without telling
            // the user, while a failed start also shows an error toast.
            ActionType.OPEN_APP -> {
                val appData = StatusBarUtils.getAppInfo(context, gestureKey(gestureType))
                if (appData == null) {
                    val e = Exception("appData == null")
                    Log.e("SuperStatusBar", "", e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                    return
                }
                val packageManager = context.packageManager
                val intent = packageManager.getLaunchIntentForPackage(appData.packageName)
                if (intent == null) {
                    val e = Exception("intent == null")
                    Log.e("SuperStatusBar", "", e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                    return
                }
                try {
                    // The activity is started from the service context, not from an activity,
                    // which is why NEW_TASK is required.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Log.e("SuperStatusBar", "", e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                    Toast.makeText(context, R.string.error_message, Toast.LENGTH_SHORT).show()
                } catch (e: SecurityException) {
                    Log.e("SuperStatusBar", "", e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                    Toast.makeText(context, R.string.error_message, Toast.LENGTH_SHORT).show()
                }
            }
            // The new torch state is the opposite of the registered flag, and it is applied to the
            // first camera id only. On a device without a flash the flag is left unchanged, and
            // any exception is logged and reported.
            ActionType.TORCH -> {
                try {
                    val torch = torchMonitor!!
                    val enable = !torch.registered
                    val torchContext = torch.host as Context
                    if (torchContext.packageManager.hasSystemFeature("android.hardware.camera.flash")) {
                        torch.registered = enable
                        val cameraManager = torch.manager as CameraManager
                        val cameraIds = cameraManager.cameraIdList
                        if (cameraIds.isNotEmpty()) {
                            cameraManager.setTorchMode(cameraIds[0], enable)
                        }
                    }
                } catch (e: Exception) {
                    Log.e("SuperStatusBar", "", e)
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                // The icon follows the registered flag as it stands after the attempt above.
                feedback.show(
                        if (torchMonitor!!.registered) R.drawable.ic_torch
                        else R.drawable.ic_torch_off,
                        x,
                        touchState.getStatusBarWidth())
            }
            // Any filter other than ALL switches to ALL, and ALL switches to PRIORITY; so NONE or
            // ALARMS also go to ALL. A SecurityException opens the transparent permission activity
            // and returns before any feedback is shown.
            ActionType.TOGGLE_DND -> {
                if (Build.VERSION.SDK_INT >= 24) {
                    try {
                        val notificationManager = dndController!!.second as NotificationManager
                        notificationManager.setInterruptionFilter(
                                if (notificationManager.currentInterruptionFilter != NotificationManager.INTERRUPTION_FILTER_ALL)
                                    NotificationManager.INTERRUPTION_FILTER_ALL
                                else NotificationManager.INTERRUPTION_FILTER_PRIORITY)
                    } catch (ex: SecurityException) {
                        ex.printStackTrace()
                        UiUtils.startTransparentActivity(context)
                        return
                    }
                    // The icon is chosen by reading the filter back from the manager after the
                    // change.
                    feedback.show(
                            if ((dndController!!.second as NotificationManager).currentInterruptionFilter == NotificationManager.INTERRUPTION_FILTER_ALL)
                                R.drawable.ic_aosp_dnd_off
                            else R.drawable.aosp_dnd,
                            x,
                            touchState.getStatusBarWidth())
                }
            }
            // The slider actions set a value once from the tap position, passing false so the drag
            // indicator stays hidden and only the feedback icon shows.
            ActionType.SET_BRIGHTNESS -> {
                sliderAdjust(
                        event.rawX,
                        SliderType.BRIGHTNESS,
                        false)
                feedback.show(R.drawable.brightness, x, touchState.getStatusBarWidth())
            }
            ActionType.SET_MEDIA_VOLUME -> {
                sliderAdjust(
                        event.rawX,
                        SliderType.MEDIA_VOLUME,
                        false)
                feedback.show(R.drawable.music, x, touchState.getStatusBarWidth())
            }
            ActionType.SET_RING_VOLUME -> {
                sliderAdjust(
                        event.rawX,
                        SliderType.RING_VOLUME,
                        false)
                feedback.show(R.drawable.ic_ring_volume, x, touchState.getStatusBarWidth())
            }
            ActionType.SET_NOTIFICATION_VOLUME -> {
                sliderAdjust(
                        event.rawX,
                        SliderType.NOTIFICATION_VOLUME,
                        false)
                feedback.show(R.drawable.notifications, x, touchState.getStatusBarWidth())
            }
            ActionType.SET_ALARM_VOLUME -> {
                sliderAdjust(
                        event.rawX,
                        SliderType.ALARM_VOLUME,
                        false)
                feedback.show(R.drawable.alarm, x, touchState.getStatusBarWidth())
            }
            ActionType.SET_VOICE_CALL_VOLUME -> {
                sliderAdjust(
                        event.rawX,
                        SliderType.VOICE_CALL_VOLUME,
                        false)
                feedback.show(R.drawable.ic_phone_in_talk, x, touchState.getStatusBarWidth())
            }
            ActionType.BACK -> {
                accessibilityService.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK)
                feedback.show(R.drawable.ic_back, x, touchState.getStatusBarWidth())
            }
            ActionType.HOME -> {
                accessibilityService.performGlobalAction(AccessibilityService.GLOBAL_ACTION_HOME)
                feedback.show(R.drawable.ic_home, x, touchState.getStatusBarWidth())
            }
            ActionType.RECENTS -> {
                accessibilityService.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS)
                feedback.show(R.drawable.ic_recents, x, touchState.getStatusBarWidth())
            }
            // When write-settings permission is missing nothing is written, but the icon for the
            // current mode is still shown.
            ActionType.TOGGLE_ROTATION -> {
                val rotation = rotationMonitor!!
                val rotationContext = rotation.host as Context
                if (Settings.System.canWrite(rotationContext)) {
                    when (rotation.getOrientation()) {
                        // A fixed orientation is switched to auto-rotate.
                        OrientationMode.PORTRAIT,
                        OrientationMode.LANDSCAPE ->
                            Settings.System.putInt(rotationContext.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 1)
                        OrientationMode.AUTO_ROTATE -> {
                            // Lock to the rotation currently shown
                            Settings.System.putInt(rotationContext.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0)
                            // USER_ROTATION is set from the current display rotation, so the
                            // screen stays in the orientation it was in.
                            val displayRotation = (rotation.manager as WindowManager).defaultDisplay.rotation
                            Settings.System.putInt(rotationContext.contentResolver, Settings.System.USER_ROTATION, displayRotation)
                        }
                    }
                }
                feedback.show(
                        when (rotationMonitor!!.getOrientation()) {
                            OrientationMode.PORTRAIT -> R.drawable.ic_rotate_portrait
                            OrientationMode.LANDSCAPE -> R.drawable.ic_rotate_landscape
                            OrientationMode.AUTO_ROTATE -> R.drawable.ic_rotate_auto
                        },
                        x,
                        touchState.getStatusBarWidth())
            }
            ActionType.OPEN_SHORTCUT -> {
                // The shortcut kept under the key of the gesture that fired is loaded from the
                // database and started off the touch path (SuspendBlock kind 9).
                ed.x_2.m(GlobalScope, null, SuspendBlock(ShortcutLauncher(context), ShortcutRequest(gestureKey(gestureType)), null, 9), 3)
            }
            else -> {
            }
        }
    }

    /**
     * A null slider type leaves value and max at 0 and the method does nothing. Otherwise it sets
     * the level from rawX for the chosen slider, and when verticalChange is true it also updates
     * and moves the on-screen indicator.
     */
    fun sliderAdjust(rawX: Float, sliderType: SliderType?, verticalChange: Boolean) {
        var value = 0
        var max = 0
        if (sliderType != null) {
            when (sliderType) {
                SliderType.BRIGHTNESS -> {
                    max = brightnessController.maxBrightness
                    value = scaleToSlider(max, rawX)
                    try {
                        brightnessController.setBrightness(value)
                    } catch (e: SecurityException) {
                        e.printStackTrace()
                        permissionFallback = 4
                        val intent = Intent(context, TransparentActivity::class.java).putExtra("extra_type", 2)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        try {
                            context.startActivity(intent)
                        } catch (e2: ActivityNotFoundException) {
                            Log.e("SuperStatusBar", "", e2)
                            FirebaseCrashlytics.getInstance().recordException(e2)
                            Toast.makeText(context, R.string.error_message, Toast.LENGTH_SHORT).show()
                        } catch (e2: SecurityException) {
                            Log.e("SuperStatusBar", "", e2)
                            FirebaseCrashlytics.getInstance().recordException(e2)
                            Toast.makeText(context, R.string.error_message, Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: IllegalArgumentException) {
                        Log.e("SuperStatusBar", "", e)
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
                SliderType.MEDIA_VOLUME -> {
                    max = volumeController.getMaxVolume(AudioManager.STREAM_MUSIC)
                    value = scaleToSlider(max, rawX)
                    setVolume(AudioManager.STREAM_MUSIC, value)
                }
                SliderType.RING_VOLUME -> {
                    max = volumeController.getMaxVolume(AudioManager.STREAM_RING)
                    value = scaleToSlider(max, rawX)
                    setVolume(AudioManager.STREAM_RING, value)
                }
                SliderType.NOTIFICATION_VOLUME -> {
                    max = volumeController.getMaxVolume(AudioManager.STREAM_NOTIFICATION)
                    value = scaleToSlider(max, rawX)
                    setVolume(AudioManager.STREAM_NOTIFICATION, value)
                }
                SliderType.ALARM_VOLUME -> {
                    max = volumeController.getMaxVolume(AudioManager.STREAM_ALARM)
                    value = scaleToSlider(max, rawX)
                    setVolume(AudioManager.STREAM_ALARM, value)
                }
                SliderType.VOICE_CALL_VOLUME -> {
                    max = volumeController.getMaxVolume(AudioManager.STREAM_VOICE_CALL)
                    value = scaleToSlider(max, rawX)
                    setVolume(AudioManager.STREAM_VOICE_CALL, value)
                }
            }
            // Show indicator
            if (verticalChange) {
                val x = rawX.toInt()
                val statusWidth = touchState.getStatusBarWidth()
                val indicator = indicatorOverlay
                if (indicator.showIndicator) {
                    indicator.setState(WindowState.ON_SCREEN)
                    indicator.indicatorView.setText(
                            if (indicator.showValueAsPct) "${Math.round(value.toFloat() / max * 100)}%"
                            else value.toString())
                    indicator.indicatorView.setIndicatorIcon(sliderType, value)
                    // The text and icon are already updated at this point. If half the indicator
                    // would cross the left or right edge of the status bar, the method returns and
                    // the window stays where it was; for example, with halfWidth 100 and x 50, 50
                    // - 100 < 0.
                    if (indicator.stopAtScreenEdge) {
                        val halfWidth = indicator.indicatorView.width / 2
                        if (x - halfWidth < 0 || halfWidth + x > statusWidth) {
                            return
                        }
                    }
                    val params = indicator.container.layoutParams as WindowManager.LayoutParams
                    // The indicator is centred on the touch x, then shifted by the container's
                    // on-screen x to get a window-relative position.
                    val left = x - indicator.container.width / 2
                    val location = IntArray(2)
                    StatusBarOverlay.instance!!.statusBarContainer!!.getLocationOnScreen(location)
                    params.x = left - location[0]
                    // The window is only updated while attached, because
                    // WindowManager.updateViewLayout throws for a view that hasn't been added.
                    if (indicator.container.parent != null) {
                        indicator.windowManager.updateViewLayout(indicator.container, params)
                    }
                }
            }
        }
    }

    /**
     * Flag 0 changes the level without system volume UI or sound. setStreamVolume can throw
     * SecurityException when the change would alter Do Not Disturb without notification-policy
     * access; the permission screen opens only when that access is actually missing.
     */
    fun setVolume(streamType: Int, volume: Int) {
        try {
            (volumeController.audioManager as AudioManager).setStreamVolume(streamType, volume, 0)
        } catch (e: SecurityException) {
            e.printStackTrace()
            permissionFallback = 4
            val notificationManager = context
                    .applicationContext
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (!notificationManager.isNotificationPolicyAccessGranted) {
                UiUtils.startTransparentActivity(context)
            }
        }
    }

    /**
     * Creates each helper only if its action is bound and it doesn't exist yet, so repeated calls
     * are harmless. When no gesture uses the torch, the torch helper is released; the rotation and
     * DND helpers are kept even after they become unbound.
     */
    fun updateControllers() {
        // Torch
        if (isBoundAction(ActionType.TORCH)) {
            if (torchMonitor == null) {
                torchMonitor = RotationMonitor(context, 1)
            }
        } else {
            // Releasing the torch helper clears its listeners and unregisters its camera torch
            // callback; a failure is logged, and the field is nulled either way.
            if (torchMonitor != null) try {
                (torchMonitor!!.listeners as MutableList<*>).clear()
                (torchMonitor!!.manager as CameraManager)
                        .unregisterTorchCallback(torchMonitor!!.callback as CameraManager.TorchCallback)
            } catch (e: Exception) {
                Log.e("SuperStatusBar", "", e)
                FirebaseCrashlytics.getInstance().recordException(e)
            } finally {
                torchMonitor = null
            }
            torchMonitor = null
        }

        // Rotation
        if (isBoundAction(ActionType.TOGGLE_ROTATION)) {
            if (rotationMonitor == null) {
                // One rotation helper is shared through RotationMonitor.instance and tied to the
                // application context, so it can outlive this controller's service context.
                if (RotationMonitor.instance == null) {
                    RotationMonitor.instance = RotationMonitor(context.applicationContext!!, 0)
                }
                rotationMonitor = RotationMonitor.instance!!
            }
        }

        // DND
        if (isBoundAction(ActionType.TOGGLE_DND)) {
            if (dndController == null) {
                if (MultiPurposeHolder.instance == null) {
                    MultiPurposeHolder.instance = MultiPurposeHolder(context.applicationContext!!, 13)
                }
                dndController = MultiPurposeHolder.instance!!
            }
        }
    }

    /**
     * Full-screen touch needs three things: swipe enabled, at least one configured behaviour (the
     * drag flag, any action other than NONE, or a nonzero sliderSteps), and a foreground package
     * that isn't excluded. For example, with every action NONE, sliderSteps 0 and the drag flag
     * off, it stays off even with swipeEnabled true.
     */
    fun updateSwipeState() {
        var isProOrCustomAction = false
        if (autoBrightnessEnabled
                || !(singleTapAction === ActionType.NONE
                        && doubleTapAction === ActionType.NONE
                        && longPressAction === ActionType.NONE
                        && swipeLeftAction === ActionType.NONE
                        && swipeRightAction === ActionType.NONE
                        && sliderSteps == 0)) {
            isProOrCustomAction = true
        }
        val isExcludedPackage = excludedApps.contains(accessibilityService.currentPackageName)
        val enableSwiping = swipeEnabled && isProOrCustomAction && !isExcludedPackage
        // The flag only takes effect once updateLayout applies it to the overlay.
        touchState.isFullscreen = enableSwiping
        touchState.updateLayout()
    }

    /**
     * Clears the companion instance first, then drops the shared singletons so the next controller
     * creates new ones. It also unregisters the volume observer, the playback callback and this
     * controller's listeners, and releases the torch, rotation and DND helpers.
     */
    override fun onDestroy() {
        instance = null
        indicatorOverlay.onDestroy()
        AppLogger.instance = null
        val audioManager = volumeController.audioManager as AudioManager
        AudioVolumeEncoder.instance = null
        // Removes the volume object's content observer through its own context.
        volumeController.context.contentResolver.unregisterContentObserver(volumeController.contentObserver)
        if (Build.VERSION.SDK_INT >= 26) {
            volumeController.inList = false
            audioManager.unregisterAudioPlaybackCallback(volumeController.playbackCallback)
        }
        if (Build.VERSION.SDK_INT >= 26) {
            volumeController.onChangeListeners.remove(audioCallback)
            if (volumeController.onChangeListeners.size == 0) {
                volumeController.inList = false
                audioManager.unregisterAudioPlaybackCallback(volumeController.playbackCallback)
            }
        }
        accessibilityService.stateListeners.remove(statusBarCallback)
        try {
            if (torchMonitor != null) {
                (torchMonitor!!.listeners as MutableList<*>).clear()
                (torchMonitor!!.manager as CameraManager)
                        .unregisterTorchCallback(torchMonitor!!.callback as CameraManager.TorchCallback)
            }
        } catch (e: Exception) {
            Log.e("SuperStatusBar", "", e)
            FirebaseCrashlytics.getInstance().recordException(e)
        } finally {
            torchMonitor = null
        }
        // The rotation helper is marked unregistered, its settings observer is removed, its
        // listeners are cleared and the shared singleton is dropped.
        if (rotationMonitor != null) {
            rotationMonitor!!.registered = false
            (rotationMonitor!!.host as Context).contentResolver
                    .unregisterContentObserver(rotationMonitor!!.callback as ContentObserver)
            (rotationMonitor!!.listeners as MutableList<*>).clear()
            RotationMonitor.instance = null
        }
        // The DND holder's listener list is cleared and it is unregistered through ContextRegistry
        // before its singleton is dropped.
        if (dndController != null) {
            (dndController!!.first as MutableList<*>).clear()
            ContextRegistry.unregister(context.applicationContext, dndController)
            MultiPurposeHolder.instance = null
        }
    }

    companion object {
        /**
         * Set at the end of construction and cleared in onDestroy; it is null while no controller
         * is alive.
         */
        var instance: GestureController? = null

        /**
         * Picks the action bound to the gesture and runs it on the given controller. The when
         * covers every GestureType, and a NONE action gives neither a haptic click nor an effect.
         */
        fun dispatchGesture(controller: GestureController, gestureType: GestureType, event: MotionEvent) {
            val action = when (gestureType) {
                GestureType.SINGLE_TAP -> controller.singleTapAction
                GestureType.DOUBLE_TAP -> controller.doubleTapAction
                GestureType.LONG_PRESS -> controller.longPressAction
                GestureType.SWIPE_LEFT -> controller.swipeLeftAction
                GestureType.SWIPE_RIGHT -> controller.swipeRightAction
            }
            controller.performAction(gestureType, action, event)
        }
    }
}
