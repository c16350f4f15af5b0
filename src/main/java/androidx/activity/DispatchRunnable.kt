/*
 * Runs one small task, picked by id, against the single object held in classValue. Each branch
 * casts that object to the type the branch needs, so a mismatched id and object fail with a
 * ClassCastException. The branches range from layout tweaks and view refreshes to heavier work: a
 * reflective activity relaunch, a spring-animation frame step that posts itself again while
 * animations remain, and an emoji font load that reports to a pending callback under a lock.
 * Branches share nothing except the target object and static helpers such as
 * ActivityRecreateHelper, AnimatedValue, PreviewHelper and GestureController. Any id not listed
 * falls to the final branch.
 */
package androidx.activity

import action.DelayedAction
import android.animation.ValueAnimator
import android.app.Activity
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.view.Choreographer
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import animation.AnimatedValue
import animation.AnimationHandler
import animation.DurationScaleListener
import animation.FrameCallback
import billing.PurchaseRepository
import com.github.appintro.AppIntroBase
import com.google.android.gms.internal.measurement.MetadataReader
import com.google.android.gms.internal.measurement.TraceCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.navigation.NavigationView
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.evrelix.statusbar.app.ui.extras.ExtrasActivity
import com.evrelix.statusbar.app.ui.gestures.GesturesActivity
import com.evrelix.statusbar.app.ui.preview.style.StylePreviewActivity
import com.evrelix.statusbar.app.ui.sliders.SlidersReorderActivity
import com.evrelix.statusbar.app.ui.statusbar.coloring.StatusBarColoringActivity
import com.evrelix.statusbar.service.ui.batterybar.BatteryBarView
import com.evrelix.statusbar.service.ui.statusbar.widgets.NotificationIcons
import com.evrelix.statusbar.service.ui.ticker.styles.TickerScrollHorizontal
import app.status.ui.ComponentHost
import emoji.EmojiLoader
import endicon.DropdownHolder
import endicon.ExpansionController
import app.gesture.GestureController
import ads.bridge.ComponentHolder
import java.io.ByteArrayInputStream
import java.util.LinkedList
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import navigation.NavigationHelper
import ads.PreviewHelper
import app.tasks.TaskQueue
import recreate.ActivityRecreateHelper
import recreate.RecreateCallbacks
import sheet.SideSheetRunnable
import slider.BaseSlider
import app.slider.SliderUtils
import streams.StreamUtils
import transition.TransitionEndListener
import transition.TransitionNotifications
import typeface.TypefaceHolder
import work.DeferredTask

/**
 * id is fixed at construction, so one instance runs the same branch every time it is run;
 * classValue is not checked before the cast.
 */
class DispatchRunnable(
    val id: Int,
    val classValue: Any
) : Runnable {

    override fun run() {
        when (id) {
            0 -> (classValue as ComponentActivity).invalidateMenu()
            1 -> {
                val input = classValue as PendingRunnable

                // The pending runnable runs at most once: it is cleared after running, so running
                // this task again does nothing; if it throws, the field keeps its value.
                input.runnable?.let {
                    it.run()
                    input.runnable = null
                }
            }
            2 -> TransitionHelper.execute(classValue as TransitionHelper)
            3 -> {
                val statusService = classValue as ProcessLifecycleOwner

                // ON_PAUSE is sent only when no activity is resumed. ON_STOP also needs pauseSent,
                // so stop never comes before pause. The counters are private to the owner; these
                // two (internal to lifecycle-process) do exactly this.
                @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
                statusService.dispatchPauseIfNeeded()
                @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
                statusService.dispatchStopIfNeeded()
            }
            4 -> AppIntroBase.runPostedTask(classValue as AppIntroBase)
            5 -> {
                val rSheet = classValue as SideSheetRunnable
                // The flag is cleared before the state check, so it is reset even when the sheet
                // is no longer settling and nothing else happens.
                rSheet.settling = false
                val dialogInput = rSheet.view as SideSheetBehavior<*>

                // The drag helper and setStateInternal are the behavior's own: a sheet still in
                // state 2 (settling) is handed the target state through the public setState, which
                // keeps settling it there and then sets it.
                if (dialogInput.state == 2) {
                    rSheet.settleToState(rSheet.state)
                }
            }
            6 -> {
                val slider = classValue as BaseSlider

                // Index -1 matches no thumb, so after the redraw no thumb is marked active.
                slider.setActiveThumbIndex(-1)
                slider.invalidate()
            }
            7 -> {
                val text = classValue as NotificationIcons
                // The params object is changed in place with no setLayoutParams or requestLayout
                // here, so the full width and a weight of 1 take effect on the parent's next
                // layout pass.
                val params = text.layoutParams as LinearLayout.LayoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.weight = 1f
            }
            8 -> {
                val actV = classValue as Activity

                // A finishing activity is not relaunched at all.
                if (!actV.isFinishing) {
                    val handler = ActivityRecreateHelper.handler
                    val method = ActivityRecreateHelper.method
                    val sdk = Build.VERSION.SDK_INT

                    // From API 28 the platform recreate is used without any reflection.
                    if (sdk >= 28) {
                        actV.recreate()
                    } else {
                        // The reflective path needs at least one of the two stop methods, and on
                        // API 26 and 27 it also needs the relaunch method. For example, on API 25
                        // with a stop method present it is taken, while on API 27 with method null
                        // control drops to the plain recreate at the end.
                        if ((sdk != 26 && sdk != 27 || method != null) &&
                            (ActivityRecreateHelper.stopMethod != null || ActivityRecreateHelper.stopMethodCompat != null)
                        ) {
                            try {
                                // Token and record are read from reflected fields of the activity;
                                // a null from either leaves the if blocks and falls through to the
                                // plain recreate below.
                                val token = ActivityRecreateHelper.tokenField.get(actV)
                                if (token != null) {
                                    val activityThread = ActivityRecreateHelper.recordField.get(actV)
                                    if (activityThread != null) {
                                        val application = actV.application
                                        // The callbacks are registered on the application before
                                        // the relaunch, and a DelayedAction with the token and
                                        // code 3 is posted ahead of it, so that work is queued
                                        // before the relaunch starts.
                                        val callbacks = RecreateCallbacks(actV)
                                        application.registerActivityLifecycleCallbacks(callbacks)

                                        handler.post(DelayedAction(callbacks, token, 3, false))
                                        try {
                                            // On API 26 and 27 the relaunch goes through the reflected method
                                            if (sdk == 26 || sdk == 27) {
                                                // The reflected method is invoked on the thread
                                                // record with the token followed by eight fixed
                                                // null, 0 and false arguments.
                                                method!!.invoke(
                                                    activityThread,
                                                    *arrayOf(
                                                        token, null, null, 0,
                                                        false,
                                                        null,
                                                        null,
                                                        false, false
                                                    )
                                                )
                                            } else {
                                                actV.recreate()
                                            }
                                        } finally {
                                            // Posted in finally, so the follow-up DelayedAction
                                            // with the application and callbacks is queued even
                                            // when the relaunch throws; the exception then reaches
                                            // the outer catch and the plain recreate runs as well.
                                            handler.post(DelayedAction(application, callbacks, 4, false))
                                        }
                                        // Returning here skips the fallback recreate once the
                                        // reflective path has run without throwing.
                                        return
                                    }
                                }
                            } catch (ignored: Throwable) {
                            }
                        }
                        // Falls back to a plain recreate when the reflective path is unavailable or failed
                        actV.recreate()
                    }
                }
            }
            9 -> {
                val input = classValue as PurchaseRepository

                // Starts the billing client connection using the params stored on the repository.
                input.client.startConnection(input.params)
            }
            10 -> {
                val scroll = classValue as LinearLayout

                // As with id 7, the existing params are edited in place and no layout request is
                // made here.
                scroll.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                scroll.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            11 -> {
                // The handler actually driven is the owner of the cast object's callback
                // dispatcher; the FrameCallback posted at the end wraps this same runnable, so
                // each frame repeats the step on that owner.
                val handler = (classValue as AnimationHandler).callbackDispatcher.owner as AnimationHandler

                // Both times come from uptimeMillis a moment apart: currentTime is stored as each
                // animation's lastFrameTime, and frameTime is compared with delayed start times.
                val currentTime = SystemClock.uptimeMillis()
                val animations = handler.animations
                val frameTime = SystemClock.uptimeMillis()

                var i = 0
                // Size is read on every pass, and ended animations are set to null instead of
                // removed, so indices stay stable during the loop and the sweep happens after it.
                while (i < animations.size) {
                    val animation = animations[i]
                    if (animation != null) {
                        val delayedStartTimes = handler.delayedStartTimes
                        val startTime = delayedStartTimes.get(animation)
                        // Animations whose delayed start has not been reached are skipped this frame
                        if (startTime == null || startTime < frameTime) {
                            // Once its start time has passed, the delay entry is dropped so later
                            // frames treat the animation as started.
                            if (startTime != null) {
                                delayedStartTimes.remove(animation)
                            }
                            val lastFrameTime = animation.lastFrameTime
                            // A lastFrameTime of 0 marks the first frame of a run: the time is
                            // recorded and the current value applied without stepping the spring,
                            // so the first real step has a measured elapsed time.
                            if (lastFrameTime == 0L) {
                                animation.lastFrameTime = currentTime
                                animation.setPropertyValue(animation.value)
                            } else {
                                animation.lastFrameTime = currentTime
                                val scale = AnimatedValue.getAnimationHandler().durationScale
                                val frameDelay =
                                    if (scale == 0f) 2147483647L else ((currentTime - lastFrameTime) / scale).toLong()
                                val isComplete: Boolean
                                val pendingPosition = animation.pendingPosition
                                // An end request skips the physics: a waiting target is applied
                                // first, then the value jumps to the final position with zero
                                // velocity and the run counts as complete.
                                if (animation.endRequested) {
                                    // Float.MAX_VALUE in pendingPosition means no new target is
                                    // waiting.
                                    if (pendingPosition != Float.MAX_VALUE) {
                                        animation.spring.finalPosition = pendingPosition.toDouble()
                                        animation.pendingPosition = Float.MAX_VALUE
                                    }
                                    animation.value = animation.spring.finalPosition.toFloat()
                                    animation.velocity = 0f
                                    animation.endRequested = false
                                    isComplete = true
                                } else {
                                    val force = animation.spring
                                    val y = animation.value
                                    val velocity = animation.velocity
                                    if (pendingPosition != Float.MAX_VALUE) {
                                        // With a new target waiting, the frame is split in two.
                                        // Half the delay steps toward the old final position, the
                                        // target is switched, and the other half continues from
                                        // that midway state. Integer division drops an odd
                                        // millisecond, e.g. 15 gives two 7 ms steps.
                                        val halfDelay = frameDelay / 2L
                                        val massState = force.updateValues(y, velocity, halfDelay)
                                        val good = animation.spring
                                        good.finalPosition = animation.pendingPosition.toDouble()
                                        animation.pendingPosition = Float.MAX_VALUE
                                        val massState1 = good.updateValues(massState.value, massState.velocity, halfDelay)
                                        animation.value = massState1.value
                                        animation.velocity = massState1.velocity
                                    } else {
                                        val massState = force.updateValues(y, velocity, frameDelay)
                                        animation.value = massState.value
                                        animation.velocity = massState.velocity
                                    }

                                    // The value is clamped into minValue to maxValue before the
                                    // settle test, so a spring past a bound is tested at that
                                    // bound.
                                    animation.value = max(animation.value, animation.minValue)
                                    animation.value = min(animation.value, animation.maxValue)
                                    val clamped = animation.value
                                    val currentVelocity = animation.velocity
                                    val spring = animation.spring
                                    // The run ends only when both the speed and the distance to
                                    // the final position are under the spring's thresholds; the
                                    // value then snaps exactly onto the final position.
                                    if (abs(currentVelocity) < spring.velocityThreshold &&
                                        abs(clamped - spring.finalPosition.toFloat()) < spring.valueThreshold
                                    ) {
                                        animation.value = animation.spring.finalPosition.toFloat()
                                        animation.velocity = 0f
                                        isComplete = true
                                    } else {
                                        isComplete = false
                                    }
                                }
                                // Clamping is repeated because both completion paths set the value
                                // to the final position, which may lie outside the bounds; the
                                // clamped value is then applied to the property.
                                animation.value = min(animation.value, animation.maxValue)
                                animation.value = max(animation.value, animation.minValue)
                                animation.setPropertyValue(animation.value)

                                // Ending marks the animation stopped, drops its delay entry, nulls
                                // its slot in the shared handler's list and flags that list dirty.
                                // It then resets lastFrameTime and startValueSet, so a later start
                                // begins from a first frame again.
                                if (isComplete) {
                                    val endListeners = animation.endListeners
                                    animation.running = false
                                    val animationHandler = AnimatedValue.getAnimationHandler()
                                    animationHandler.delayedStartTimes.remove(animation)
                                    val handlerAnimations = animationHandler.animations
                                    val index = handlerAnimations.indexOf(animation)
                                    if (index >= 0) {
                                        handlerAnimations[index] = null
                                        animationHandler.listDirty = true
                                    }
                                    animation.lastFrameTime = 0L
                                    animation.startValueSet = false

                                    // Listeners are visited by index with null slots skipped;
                                    // nulls are removed afterwards from the end backwards, so
                                    // removals do not shift slots still to be checked.
                                    var j = 0
                                    while (j < endListeners.size) {
                                        if (endListeners[j] != null) {
                                            val listener = endListeners[j] as TransitionEndListener
                                            val endValue = animation.value
                                            val controller = listener.controller
                                            val notification = TransitionNotifications.END_EVENT
                                            val transitionSet = controller.transitionSet
                                            // For an end value below 1, the transition set is
                                            // seeked through to its total duration, the
                                            // controller's reset action runs, the animators are
                                            // cleared and the end event goes through the first
                                            // child's saved clone parent. Otherwise the end event
                                            // is sent to the set itself.
                                            if (endValue < 1f) {
                                                val duration = transitionSet.totalDuration
                                                val child = transitionSet.getTransitionAt(0)
                                                val cloneParent = child.cloneParent
                                                // The clone parent is detached before seeking and
                                                // notified afterwards through the saved reference.
                                                child.cloneParent = null
                                                transitionSet.setCurrentPlayTime(-1L, controller.currentPlayTime)
                                                transitionSet.setCurrentPlayTime(duration, -1L)
                                                controller.currentPlayTime = duration
                                                controller.resetToStartState?.run()
                                                transitionSet.animators.clear()
                                                cloneParent?.notifyListeners(cloneParent, notification, true)
                                            } else {
                                                transitionSet.notifyListeners(transitionSet, notification, false)
                                            }
                                        }
                                        j++
                                    }
                                    for (k in endListeners.size - 1 downTo 0) {
                                        if (endListeners[k] == null) {
                                            endListeners.removeAt(k)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    i++
                }

                // The sweep of null slots runs only when some animation ended, going backwards so
                // removals keep earlier indices valid.
                if (handler.listDirty) {
                    for (k in animations.size - 1 downTo 0) {
                        if (animations[k] == null) {
                            animations.removeAt(k)
                        }
                    }
                    // On API 33 and later, once the list is empty, the duration-scale listener
                    // held by the handler is unregistered and the holder emptied.
                    if (animations.size == 0 && Build.VERSION.SDK_INT >= 33) {
                        val holder = handler.scaleListenerHolder
                        ValueAnimator.unregisterDurationScaleChangeListener(
                            holder.value as DurationScaleListener
                        )
                        holder.value = null
                    }
                    handler.listDirty = false
                }
                // While any animation remains, another frame is requested, so the step repeats
                // once per frame until the list is empty.
                if (animations.size > 0) {
                    (handler.frameCallbackProvider.choreographer as Choreographer)
                        .postFrameCallback(FrameCallback(this)) // this runnable, over the same handler
                }
            }
            12 -> {
                val loaded = classValue as EmojiLoader
                // Returns early if the pending callback is already null, skipping the font fetch
                // entirely.
                synchronized(loaded.lock) {
                    if (loaded.pending == null) return
                }

                try {
                    val result = loaded.fetchFonts()

                    if (result.resultCode == 2) {
                        // Waits until the lock is free
                        synchronized(loaded.lock) {
                        }
                    }

                    // Any nonzero code, including 2 after the wait above, throws into the catch
                    // below, which reports the error to the pending callback and cleans up.
                    if (result.resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. (" + result.resultCode + ")")
                    }

                    val metadataRepo: ComponentHost
                    try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        TraceCompat.beginSection("TypefaceCompat.createFromFontInfo")
                        val typeface = try {
                            // The typeface is built from the fetched result alone, and its trace
                            // section is closed in the finally even when building throws.
                            TypefaceHolder.impl.createFromFontInfo(loaded.context, arrayOf(result), 0)
                        } finally {
                            Trace.endSection()
                        }
                        // The font file is memory-mapped from the result's uri; a null buffer or a
                        // null typeface throws, which ends in the catch below.
                        val buffer = TraceCompat.mmap(loaded.context, result.uri)
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        metadataRepo = try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            ComponentHost(typeface, MetadataReader.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The pending callback is read and called under the same lock as the early
                    // check; cleanUp runs after both success and failure.
                    synchronized(loaded.lock) {
                        loaded.pending?.onEvent(metadataRepo)
                    }
                    loaded.cleanUp()
                } catch (throwable: Throwable) {
                    synchronized(loaded.lock) {
                        loaded.pending?.onError(throwable)
                    }
                    loaded.cleanUp()
                }
            }
            13 -> {
                val slider = classValue as ExpansionController

                slider.setExpanded(true)
            }
            14 -> {
                val text = classValue as DropdownHolder

                // The end icon's expanded state and the stored flag both follow whether the
                // dropdown popup is showing at this moment.
                val showing = text.dropdown.isPopupShowing
                text.setExpanded(showing)
                text.wasExpanded = showing
            }
            // editText!! throws if the layout holds no edit text.
            15 -> (classValue as TextInputLayout).editText!!.requestLayout()
            16 -> {
                val activity = classValue as StylePreviewActivity

                // A single shared PreviewHelper is created by the first activity to get here;
                // later runs reuse it and attach the current activity to it.
                if (PreviewHelper.instance == null) {
                    PreviewHelper.instance = PreviewHelper(activity)
                }
                val previewHelper = PreviewHelper.instance
                previewHelper!!.attach(activity)
            }
            17 ->
                (classValue as BatteryBarView).updateProgressBar()
            18 ->
                // The button's posted update is private to Material; a new layout pass places its
                // icon and size again.
                (classValue as MaterialButton).requestLayout()
            19 -> {
                val list = classValue as SlidersReorderActivity

                // Resets the sliders to a default: all six enabled in this order, none disabled,
                // with both lists saved for the activity.
                val enabledSliders = SliderUtils.toSliderTypes(
                    listOf(
                        "brightness",
                        "media_volume",
                        "notification_volume",
                        "ring_volume",
                        "alarm_volume",
                        "call_volume"
                    ).toMutableList()
                )
                val disabledSliders = SliderUtils.toSliderTypes(emptyList<String>().toMutableList())

                SliderUtils.saveEnabledSliders(enabledSliders, list)
                SliderUtils.saveDisabledSliders(disabledSliders, list)

                val itemList = list.adapter
                // Each rebuilt item replaces the adapter item at the same index and is reported as
                // a one-item change, so rows update in place; removeAt throws if the adapter holds
                // fewer items than are built.
                list.buildSliderItems().forEachIndexed { index, item ->
                    (itemList.items as LinkedList<Any?>).removeAt(index)
                    (itemList.items as LinkedList<Any?>).add(index, item)
                    itemList.observable.notifyItemRangeChanged(index, 1, null)
                }

                // A running gesture controller gets the saved enabled sliders and makes the first
                // one active, or none when the list is empty.
                val gestureController = GestureController.instance
                if (gestureController != null) {
                    val sliders = SliderUtils.loadEnabledSliders(list)
                    gestureController.enabledSliders = sliders
                    gestureController.activeSlider = if (!sliders.isEmpty()) sliders[0] else null
                }
                list.mainSliderFragment.onAction()
            }
            // refreshKeylineState is private; setting the alignment again runs it (the keylines are
            // dropped and laid out anew).
            20 -> (classValue as CarouselLayoutManager).let { it.carouselAlignment = it.carouselAlignment }
            21 -> StreamUtils.closeQuietly(classValue as ByteArrayInputStream)
            22 -> {
                val work = classValue as DeferredTask

                work.dispatch()
            }
            23 -> {
                val holder = classValue as ComponentHost

                (holder.quaternary as TaskQueue).execute(
                    Runnable {
                        holder.refreshWifi()
                    }
                )
            }
            24 -> {
                val act = classValue as StatusBarColoringActivity

                // The coroutine runs on the main dispatcher in GlobalScope, which ties it to no
                // lifecycle of the activity.
                GlobalScope.launch(Dispatchers.Main) {
                    act.viewModel.scanInstalledApps(act)
                }
            }
            25 -> {
                val scroll = classValue as TickerScrollHorizontal

                val next = scroll.tickerListener

                // Nothing happens when no ticker listener is set.
                if (next != null)
                    next.onResult(scroll)
            }
            26 -> {
                val help = classValue as ComponentHolder

                // A null host skips the sync; otherwise both navigation views are passed, with
                // true as the last argument.
                val host = help.host as NavigationHelper?
                host?.syncNavigation(help.binding as NavigationView?, help.extra as NavigationView?, true)
            }
            27 -> {
                val activity: ExtrasActivity = classValue as ExtrasActivity
                activity.fragment.onAction()
            }
            28 -> {
                val cardHolder = classValue as ComponentHolder

                // The card is removed only when its parent is the host, so a card already moved or
                // removed is left alone.
                val parent = (cardHolder.extra as CardView).parent
                val host = cardHolder.host as ViewGroup?
                if (parent == host)
                    host!!.removeView(cardHolder.extra as CardView)
            }
            else -> {
                // Any id not matched above, whether 29 and up or negative, runs this branch.
                val act = classValue as GesturesActivity
                act.fragment.onAction()
            }
        }
    }

}
