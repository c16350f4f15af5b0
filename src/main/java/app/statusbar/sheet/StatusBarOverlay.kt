/*
 * Owns the accessibility overlay window that holds the status bar container and the controllers
 * built around it. The constructor reads the height and fullscreen settings, creates three
 * listener objects and publishes itself as instance. onDestroy unregisters those listeners,
 * destroys the controllers, removes the window and clears instance. Showing and hiding is a
 * vertical slide: animateTo moves the window's y between 0 and minus the container height, and
 * AnimationUpdateListener applies each frame. sysUiController and displayCutoutHelper are lateinit
 * and must be assigned before onDestroy runs.
 */
package app.statusbar.sheet

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import appearance.ActiveSession
import app.audio2.SystemUiController
import app.common.ObjectHolder
import app.coroutine.Assertions
import app.lottie.MultiTypeHolder
import app.statusbar.StatusBarController
import ui.animation.BatteryBarController
import com.google.android.gms.internal.measurement.f5_2
import com.evrelix.statusbar.R
import com.evrelix.statusbar.service.MyAccessibilityService
import com.evrelix.statusbar.service.ui.statusbar.StatusBarContainer
import display.DisplayCutoutHelper
import interpolation.InterpolatorFactory
import kotlin.jvm.internal.Ref
import layout.ContainerType
import app.lifecycle.Destroyable
import prefs.PrefsNameProvider

class StatusBarOverlay(
    val context: MyAccessibilityService
) : Destroyable {
    val service: MyAccessibilityService
    lateinit var sysUiController: SystemUiController
    /**
     * The running slide is kept so the next animateTo can stop it and onDestroy can cancel it.
     */
    var animator: ValueAnimator? = null
    /**
     * Null before the window is built and after onDestroy. The size and sub-view methods use !!
     * and throw while it is null, and animateTo just returns.
     */
    var statusBarContainer: StatusBarContainer? = null
    var statusBarController: ActiveSession? = null
    var notificationController: BatteryBarController? = null
    @JvmField
    var gestureController: StatusBarController? = null
    lateinit var displayCutoutHelper: DisplayCutoutHelper
    val windowManager: WindowManager
    @JvmField
    var isVisible: Boolean
    @JvmField
    var statusBarHeight: Int

    companion object {
        /**
         * Set at the end of init and cleared in onDestroy. The broadcast receiver reads it on each
         * clock tick.
         */
        @JvmField
        var instance: StatusBarOverlay? = null

        /**
         * Animates the status bar container to either visible or gone state.
         */
        fun animateTo(overlay: StatusBarOverlay, visibility: Visibility) {
            val container = overlay.statusBarContainer ?: return
            // The position lives in a holder shared with the update listener, which writes each
            // frame's y into it.
            val position = Ref.IntRef()
            val params = container.layoutParams as WindowManager.LayoutParams
            position.element = params.y
            val height = container.height
            
            val targetY = when (visibility) {
                Visibility.VISIBLE -> 0
                // Hiding targets y equal to minus the container height, for example -72 for a
                // 72-pixel bar.
                Visibility.GONE -> -height
                else -> {
                    // Any other Visibility value goes to Assertions.fail, and the bar is left
                    // untouched.
                    Assertions.fail()
                    return
                }
            }
            
            // A running slide stops first, also when the bar is already at the target. Listeners
            // are removed before cancelling, so the old animator's callbacks cannot write y or
            // alpha afterwards.
            overlay.animator?.removeAllUpdateListeners()
            overlay.animator?.removeAllListeners()
            overlay.animator?.cancel()
            
            if (position.element == targetY) {
                // When the bar is already at the target, only alpha is set to match the position:
                // 1 at y 0 and 0 anywhere else.
                container.alpha = if (position.element == 0) 1.0f else 0.0f
                return
            }
            
            val animator = ValueAnimator.ofInt(position.element, targetY).apply {
                // The listener gets height as its offset, so the fade spans exactly the slide
                // distance.
                duration = 200L
                interpolator = InterpolatorFactory(1)
                addUpdateListener(AnimationUpdateListener(overlay, this, position, height))
            }
            animator.start()
            // The new animator is stored so the next call can stop it.
            overlay.animator = animator
        }
    }

    var isFullscreen: Boolean = false
    @JvmField
    var forceDisabledInFullscreen: Boolean
    @JvmField
    var showInFullscreen: Boolean
    /**
     * All three are created in init with kind 0, and onDestroy removes them from the service's and
     * sysUiController's lists.
     */
    val callbackAdapter: CallbackAdapter
    val visibilityListener: ConfigListener
    val sysUiListener: ListenerEntry

    /**
     * Adds a sub-view to the specified container type inside the status bar.
     */
    fun addViewTo(view: View, type: ContainerType) {
        val container = statusBarContainer
        // getContainerForType picks the section of the bar for this type. The call throws while
        // statusBarContainer is null.
        val targetContainer = container!!.getContainerForType(type)
        targetContainer.addView(view)
    }

    /**
     * Returns the height of the status bar container, or a default height while it is not laid out yet.
     */
    fun getStatusBarHeight(): Int {
        val container = statusBarContainer
        // Before layout the container reports height 0, so the value from f5_2.o is returned
        // instead.
        return if (container!!.height == 0) {
            f5_2.o(context)
        } else {
            container.height
        }
    }

    /**
     * Constructs WindowManager layout parameters for the status bar container.
     */
    fun createLayoutParams(): WindowManager.LayoutParams {
        // 32 is chosen only when the bar is both fullscreen and visible, otherwise 16. The fixed
        // 0x10308 bits are always ORed in.
        val visibilityFlags = if (isFullscreen && isVisible) 32 else 16
        val flags = visibilityFlags or 0x10308
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            statusBarHeight,
            WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY,
            flags,
            PixelFormat.TRANSLUCENT
        )
        // With gravity TOP, y counts from the top edge. animateTo's target of 0 and its negative
        // targets rely on this.
        params.gravity = Gravity.TOP
        return params
    }

    /**
     * Removes a sub-view from the specified container type inside the status bar.
     */
    fun removeViewFrom(view: View, type: ContainerType) {
        val container = statusBarContainer
        val targetContainer = container!!.getContainerForType(type)
        targetContainer.removeView(view)
    }

    /**
     * Creates and activates the gesture controller, or deactivates and drops it.
     */
    fun setGestureMode(enable: Boolean) {
        // Enabling when a controller already exists does nothing, so it is never built twice.
        // Disabling when there is none is harmless.
        if (enable && gestureController == null) {
            gestureController = StatusBarController(
                context,
                MultiTypeHolder(2, this),
                ObjectHolder(this)
            )
            gestureController!!.show(true)
        } else if (!enable) {
            gestureController?.show(false)
            gestureController = null
        }
    }

    /**
     * Updates the layout parameters of the status bar overlay.
     */
    fun updateLayout() {
        val container = statusBarContainer
        val newParams = createLayoutParams()
        // The params are built before the null check. A null container returns without using them
        // and without refreshing the ticker.
        if (container == null) return
        if (container.parent != null) {
            // Fresh params would reset y to 0, so the current y is copied over and a hidden bar
            // stays hidden. The update itself runs only while the container is attached.
            newParams.y = (container.layoutParams as WindowManager.LayoutParams).y
            windowManager.updateViewLayout(container, newParams)
        }
        // The ticker lays out again and shows what waited while the bar was hidden.
        statusBarController?.refresh()
    }

    /**
     * Returns the width of the status bar.
     */
    fun getStatusBarWidth(): Int {
        val container = statusBarContainer
        return container!!.width
    }

    /**
     * Destroys and removes the status bar overlay and all its dependent controllers.
     */
    override fun onDestroy() {
        // The slide is cancelled first, so no frame runs during teardown.
        animator?.cancel()
        // Listeners are removed before the controllers are destroyed, so no callback reaches a
        // half-destroyed overlay.
        service.stateListeners.remove(callbackAdapter)
        service.configListeners.remove(visibilityListener)
        sysUiController.listeners.remove(sysUiListener)
        sysUiController.release()
        statusBarController?.onDestroy()
        notificationController?.onDestroy()
        gestureController?.onDestroy()
        
        // displayCutoutHelper is lateinit; if it was never assigned, this throws
        // UninitializedPropertyAccessException.
        displayCutoutHelper.onDestroy()
        
        val container = statusBarContainer
        // removeView is called only for an attached container.
        if (container?.parent != null) {
            windowManager.removeView(container)
        }
        
        // A null container also makes any still-running update listener cancel its animator.
        statusBarContainer = null
        instance = null
    }

    init {
        // Construction requires the accessibility service instance to be set, or the !! throws.
        service = MyAccessibilityService.instance!!
        val systemService = context.getSystemService("window")
        windowManager = systemService as WindowManager
        isVisible = true
        
        // Each setting is read from the same named preferences file. A missing key falls back to
        // f5_2.p or to a resource default.
        var prefs = context.getSharedPreferences(
            PrefsNameProvider.getPrefsName(context),
            Context.MODE_PRIVATE
        )
        val keyHeight = context.getString(R.string.key_status_bar_height)
        val defaultHeight = f5_2.p(context)
        val rawHeight = prefs.getInt(keyHeight, defaultHeight)
        statusBarHeight = f5_2.g(context, rawHeight)
        
        prefs = context.getSharedPreferences(
            PrefsNameProvider.getPrefsName(context),
            Context.MODE_PRIVATE
        )
        val keyForceDisabled = context.getString(R.string.key_force_disabled_in_fullscreen_gestures)
        val defaultForceDisabled = context.resources.getBoolean(R.bool.default_force_disabled_in_fullscreen_gestures)
        forceDisabledInFullscreen = prefs.getBoolean(keyForceDisabled, defaultForceDisabled)
        
        prefs = context.getSharedPreferences(
            PrefsNameProvider.getPrefsName(context),
            Context.MODE_PRIVATE
        )
        val keyShowFullscreen = context.getString(R.string.key_show_in_fullscreen_gestures)
        val defaultShowFullscreen = context.resources.getBoolean(R.bool.default_show_in_fullscreen_gestures)
        showInFullscreen = prefs.getBoolean(keyShowFullscreen, defaultShowFullscreen)
        
        callbackAdapter = CallbackAdapter(this, 0)
        visibilityListener = ConfigListener(this, 0)
        sysUiListener = ListenerEntry(this, 0)
        // instance is published only after every field is set.
        instance = this
    }
}
